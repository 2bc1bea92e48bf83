// Stand-in for Firebase's ComponentContainer: what a component is created from.
package components;

public interface RequestContext {
}
