// Stand-in for a one-argument function whose result the caller may ignore.
package functions;

public interface Transform {
    Object transform(Object input);
}
