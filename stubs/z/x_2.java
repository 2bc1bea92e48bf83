// Stand-in for CameraX's camera availability callback on the platform CameraManager.
package z;

import android.hardware.camera2.CameraManager;

public class x_2 extends CameraManager.AvailabilityCallback {}
