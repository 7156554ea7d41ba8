package tint;

import android.content.Context;
import android.content.res.ColorStateList;

/** Resource helpers. */
public final class AppCompatResources {
    private AppCompatResources() {
    }

    /** The color state list of a color resource, resolved against the context's theme. */
    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return context.getResources().getColorStateList(colorRes, context.getTheme());
    }
}
