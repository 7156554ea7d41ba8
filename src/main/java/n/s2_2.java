package n;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Hands out drawables and tint filters (AppCompat ResourceManagerInternal). */
public class s2_2 {
    /** The drawable of a resource. */
    public Drawable c(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    /** A colour filter tinting with the colour in the mode. */
    public static PorterDuffColorFilter e(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
