package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/** Theme colour helpers and the state sets of tint lists. */
public final class ThemeUtils {
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ThemeUtils() {
    }

    /** The theme attribute's colour, 0 if unset. */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The theme attribute as a colour state list, null if unset. */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[] {attr});
        try {
            if (!a.hasValue(0)) return null;
            int res = a.getResourceId(0, 0);
            return res != 0 ? AppCompatResources.getColorStateList(context, res) : a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /** The attribute's disabled colour: its disabled state, or its colour faded by the theme's disabledAlpha. */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList list = getThemeAttrColorStateList(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = getThemeAttrColor(context, attr);
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * value.getFloat()) << 24);
    }
}
