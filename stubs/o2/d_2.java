// Stand-in for DataStore's Preferences.Key: a typed preference name.
package o2;

public final class d_2<T> {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }
}
