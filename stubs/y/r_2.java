// Stand-in for CameraX's CameraCharacteristicsCompat.
package y;

public abstract class r_2 {}
