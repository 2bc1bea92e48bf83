// Stand-in for a one-argument Kotlin lambda.
package lambdas;

public interface Invoker {
    Object invoke(Object input);
}
