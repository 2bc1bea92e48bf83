// Stand-in for CameraX's ImageAnalysisConfig.
package l0;

public final class b1_2 extends e1_2 {
    public static final g_2 b = new g_2("camerax.core.imageAnalysis.backpressureStrategy");
    public static final g_2 e = new g_2("camerax.core.imageAnalysis.outputImageFormat");

    public b1_2(n1 options) { super(options); }
}
