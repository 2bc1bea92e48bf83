// Stand-in for Firebase's Qualified (shrunk name): a type with the qualifier it is registered under.
package b8;

public final class s_2 {
    public final String qualifier;
    public final Class<?> type;

    public s_2(String qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
