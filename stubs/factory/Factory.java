// Stand-in for a factory of new mutable lists.
package factory;

public interface Factory {
    Object newList();
}
