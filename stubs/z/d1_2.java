// Stand-in for the CameraX camera2 request a session node is made for; only passed along.
package z;

public final class d1_2 {
}
