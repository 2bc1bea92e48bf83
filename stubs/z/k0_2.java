// Stand-in for CameraX's CameraManagerCompat availability callback wrapper.
package z;

import android.hardware.camera2.CameraManager;

public class k0_2 extends CameraManager.AvailabilityCallback {}
