package tint;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Hands out drawables and tint filters. */
public class ResourceManagerInternal {
    /** The drawable of a resource. */
    public Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    /** A colour filter tinting with the colour in the mode. */
    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
