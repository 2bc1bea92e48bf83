// Stand-in for CameraX's compat id of a camera identifier.
package cameraimpl;

public final class CompatId {
    public final String value;

    public CompatId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
