package r4;

import android.content.Context;
import android.content.res.ColorStateList;

/** Resource helpers (AppCompatResources). */
public final class f3_2 {
    private f3_2() {
    }

    /** The color state list of a color resource, resolved against the context's theme. */
    public static ColorStateList a(Context context, int colorRes) {
        return context.getResources().getColorStateList(colorRes, context.getTheme());
    }
}
