// Stand-in for CameraX's CameraManagerCompat: the platform CameraManager it wraps (c).
package z;

import android.hardware.camera2.CameraManager;

public final class l0_2 {
    public final CameraManager c;

    public l0_2(CameraManager manager) { c = manager; }

    /** getCameraCharacteristicsCompat: the characteristics the app reads, as the platform reports them. */
    public y.r_2 d(String cameraId) throws android.hardware.camera2.CameraAccessException {
        android.hardware.camera2.CameraCharacteristics chars = c.getCameraCharacteristics(cameraId);
        j0_2 compat = new j0_2();
        for (android.hardware.camera2.CameraCharacteristics.Key<?> key : java.util.List.of(android.hardware.camera2.CameraCharacteristics.LENS_FACING,
                android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, android.hardware.camera2.CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES)) {
            if (chars.get(key) != null) compat.values.put(key, chars.get(key));
        }
        return compat;
    }
}
