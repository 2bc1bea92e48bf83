// Stand-in for the secure storage plugin's earlier migration step: the storage it works on.
package i9;

public final class e_2 {
    public final g_2 f;

    public e_2(g_2 f) {
        this.f = f;
    }
}
