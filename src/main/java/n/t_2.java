package n;

import android.graphics.PorterDuff;

/** Drawable tint defaults (AppCompatDrawableManager); its class is the lock of filter look-ups. */
public final class t_2 {
    /** The default tint mode. */
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private t_2() {
    }
}
