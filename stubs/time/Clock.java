// Stand-in for the transport runtime's Clock: a time in milliseconds.
package time;

public interface Clock {
    long getTime();
}
