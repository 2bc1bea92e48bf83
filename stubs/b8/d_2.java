// Stand-in for Firebase's ComponentFactory (shrunk name): builds an instance from the container.
package b8;

public interface d_2 {
    Object create(b_2 container);
}
