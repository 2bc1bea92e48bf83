// Stand-in for Firebase's ComponentFactory: makes a component's instance from the container.
package components;

public interface ContextProvider {
    Object create(RequestContext context);
}
