// Stand-in for CameraX's ImageOutputConfig: a use case config read through its option keys.
package l0;

public class e1_2 {
    public static final g_2 D = new g_2("camerax.core.imageOutput.targetRotation");
    public static final g_2 E = new g_2("camerax.core.imageOutput.appTargetRotation");
    public static final g_2 G = new g_2("camerax.core.imageOutput.targetResolution");
    public static final g_2 K = new g_2("camerax.core.imageOutput.resolutionSelector");

    public final n1 a;

    public e1_2(n1 options) { a = options; }

    /** Rejects a config that sets both a target resolution and a resolution selector. */
    public static void l(e1_2 config) {
        if (config.a.a.containsKey(G) && config.a.a.containsKey(K)) {
            throw new IllegalArgumentException("Cannot use setTargetResolution with setResolutionSelector on the same config.");
        }
    }

    /** The target rotation, or def when none is set. */
    public int u(int def) {
        Object rotation = a.a.get(D);
        return rotation == null ? def : (Integer) rotation;
    }

    public Object h(g_2 key, Object def) { return a.a.containsKey(key) ? a.a.get(key) : def; }
}
