// Stand-in for Glide's Util: the size check done before a transformation.
package util;

public final class Util {
    // Each side must be positive or Integer.MIN_VALUE, which stands for the original size.
    public static boolean isValidDimensions(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
