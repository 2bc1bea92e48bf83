// Stand-in for CameraX's CameraValidator expectations: which lens facings the device should have.
package cameraimpl;

public final class LensFacingSupport {
    public final boolean hasBack;
    public final boolean hasFront;

    public LensFacingSupport(boolean hasBack, boolean hasFront) {
        this.hasBack = hasBack;
        this.hasFront = hasFront;
    }
}
