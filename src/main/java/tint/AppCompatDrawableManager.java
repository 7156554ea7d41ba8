package tint;

import android.graphics.PorterDuff;

/** Drawable tint defaults; its class is the lock of filter look-ups. */
public final class AppCompatDrawableManager {
    /** The default tint mode. */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private AppCompatDrawableManager() {
    }
}
