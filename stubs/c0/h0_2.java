// Stand-in for the CameraX camera2 handler a session node posts to; only passed along.
package c0;

public final class h0_2 {
}
