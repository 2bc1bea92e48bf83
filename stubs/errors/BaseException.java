// Stand-in for a library's base exception: carries a message.
package errors;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
