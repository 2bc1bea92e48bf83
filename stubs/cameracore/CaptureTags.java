// Stand-in for CameraX's TagBundle; EMPTY holds no tags.
package cameracore;

public final class CaptureTags {
    public static final CaptureTags EMPTY = new CaptureTags();
}
