// Stand-in for an observer adapter: takes each value, and errors of the source it observes.
package widgets;

public interface StateSink {
    void accept(Object value);

    void onError(Throwable e);
}
