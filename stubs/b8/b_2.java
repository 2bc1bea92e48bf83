// Stand-in for Firebase's ComponentContainer (shrunk name): the instance registered for a qualified type.
package b8;

public interface b_2 {
    Object get(s_2 qualified);
}
