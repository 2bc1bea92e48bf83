// Stand-in for androidx.window's consumer of window layout info.
package layoutinfo;

public interface LayoutConsumer {
    void accept(Object info);
}
