// Stand-in for one waiter in its owner's list.
package r;

public final class f_2 {
}
