/*
 * Blends one ARGB colour over another using source-over alpha compositing, channel by channel.
 */
package tint;

import android.graphics.Color;

/** Colour helpers. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The foreground colour drawn over the background one. */
    public static int compositeColors(int fg, int bg) {
        int fgA = Color.alpha(fg);
        int bgA = Color.alpha(bg);
        // Result alpha is the product of both transparencies, complemented; e.g. fgA 128 over bgA
        // 255 gives 255.
        int a = 255 - (255 - bgA) * (255 - fgA) / 255;
        return Color.argb(a, part(Color.red(fg), fgA, Color.red(bg), bgA, a),
                part(Color.green(fg), fgA, Color.green(bg), bgA, a), part(Color.blue(fg), fgA, Color.blue(bg), bgA, a));
    }

    private static int part(int fgC, int fgA, int bgC, int bgA, int a) {
        // A fully transparent result returns 0 instead of dividing by zero.
        return a == 0 ? 0 : (255 * fgC * fgA + bgC * bgA * (255 - fgA)) / (a * 255);
    }
}
