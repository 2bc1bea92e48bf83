// Stand-in for the CameraX camera2 tracker a session node reports to; only passed along.
package y;

public final class l1_2 {
}
