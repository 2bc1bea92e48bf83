// Stand-in for CameraX's ImageAnalysis.Analyzer: takes each analysis frame.
package camera;

public interface CameraListener {
    void onUpdate(CameraState state);
}
