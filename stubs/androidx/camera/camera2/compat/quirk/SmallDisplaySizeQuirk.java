// Stand-in for CameraX's SmallDisplaySizeQuirk.
package androidx.camera.camera2.compat.quirk;

public final class SmallDisplaySizeQuirk {
}
