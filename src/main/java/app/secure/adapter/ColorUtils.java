package app.secure.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Colour helpers: theme lookups and alpha blending.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Reads a colour attribute from the view's theme. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Lays color, its alpha scaled by alpha, over background (source-over per channel). */
    public static int compositeColors(float alpha, int background, int color) {
        int fa = Math.round(Color.alpha(color) * alpha);
        int ba = Color.alpha(background);
        int a = 255 - (255 - ba) * (255 - fa) / 255;
        int out = a << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int f = color >> shift & 255;
            int b = background >> shift & 255;
            out |= (a == 0 ? 0 : (255 * f * fa + b * ba * (255 - fa)) / (a * 255)) << shift;
        }
        return out;
    }
}
