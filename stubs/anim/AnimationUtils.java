// Stand-in for Material's AnimationUtils: linear interpolation between two ints.
package anim;

public final class AnimationUtils {
    public static int lerp(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
