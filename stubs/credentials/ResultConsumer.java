// Stand-in for the credentials library's result callback: takes one value.
package credentials;

public interface ResultConsumer {
    void invoke(Object result);
}
