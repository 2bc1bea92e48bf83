// Stand-in for a two-argument Kotlin lambda (a suspending one takes its continuation second).
package lambdas;

public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
