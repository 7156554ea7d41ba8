package n;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/** Theme colour helpers and the state sets of tint lists (AppCompat ThemeUtils). */
public final class m3_2 {
    public static final int[] b = {-android.R.attr.state_enabled};
    public static final int[] c = {android.R.attr.state_focused};
    public static final int[] d = {android.R.attr.state_pressed};
    public static final int[] e = {android.R.attr.state_checked};
    public static final int[] f = new int[0];

    private m3_2() {
    }

    /** The theme attribute's colour, 0 if unset. */
    public static int c(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The theme attribute as a colour state list, null if unset. */
    public static ColorStateList d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            if (!a.hasValue(0)) return null;
            int res = a.getResourceId(0, 0);
            return res != 0 ? r4.f3_2.a(context, res) : a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /** The attribute's disabled colour: its disabled state, or its colour faded by the theme's disabledAlpha. */
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(b, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = c(context, attr);
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * value.getFloat()) << 24);
    }
}
