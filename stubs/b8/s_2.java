// Stand-in for Firebase's Qualified (shrunk name): the qualifier a type is registered under.
package b8;

public final class s_2 {
    public final String qualifier;

    public s_2(String qualifier, Class<?> type) {
        this.qualifier = qualifier;
    }
}
