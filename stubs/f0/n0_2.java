// Stand-in for CameraX's ImageAnalysis: frames from the bound camera go to the analyzer (r.a) on
// its executor (r.X); with no analyzer a frame is closed at once.
package f0;

import java.util.concurrent.Executor;

import camera.CameraListener;
import camera.CameraState;

public final class n0_2 extends camera.h2_2 {
    public static final class Analyzer {
        public final Object B0 = new Object();
        public CameraListener a;
        public Executor X;

        public void analyze(CameraState frame) {
            CameraListener analyzer;
            Executor executor;
            synchronized (B0) {
                analyzer = a;
                executor = X;
            }
            if (analyzer == null || executor == null) {
                frame.close();
                return;
            }
            executor.execute(() -> analyzer.onUpdate(frame));
        }
    }

    public final Object q = new Object();
    public final Analyzer r = new Analyzer();
    public Executor s;
    public CameraListener t;
    public boolean active;

    public n0_2(l0.b1_2 config) { super(config, 0); }

    /** Marks the use case active once it has an analyzer. */
    public void q() { active = true; }
}
