// Stand-in for the CameraX camera2 source a session node is made for; only passed along.
package b0;

public final class v_2 {
}
