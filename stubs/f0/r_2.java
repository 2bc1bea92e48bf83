// Stand-in for CameraX's CameraInfo.
package f0;

public interface r_2 {}
