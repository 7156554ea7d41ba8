/*
 * Robolectric tests for BillingManager's tint helpers under the app theme. They cover tint lists
 * chosen by drawable resource, colour state lists for buttons and switch thumbs, layer drawables
 * for rating bars, and the default mode of the colour filter.
 */
package app.billing;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.ContextThemeWrapper;
import com.alan.sortwise.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTintTest {
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds a state set that is enabled plus one more state, for looking up colours in state
     * lists.
     */
    private static int[] on(int state) {
        return new int[] {android.R.attr.state_enabled, state};
    }

    @Test
    public void tintLists() {
        BillingManager bm = new BillingManager();
        // The three int arrays put resources into tint groups. The two star drawables and the
        // plain id 7 each sit in one group.
        bm.activityHolder = new int[] {R.drawable.abc_star_black_48dp};
        bm.scope = new int[] {R.drawable.abc_star_half_black_48dp};
        bm.pendingCallbacks = new int[] {7};
        assertEquals(0xFF1E88E5, bm.getTintListForDrawableRes(ctx, R.drawable.abc_edit_text_material).getDefaultColor());
        assertEquals(0xFF8E24AA, bm.getTintListForDrawableRes(ctx, R.drawable.abc_spinner_textfield_background_material).getDefaultColor());
        assertEquals(0xFF757575, bm.getTintListForDrawableRes(ctx, R.drawable.abc_star_black_48dp).getDefaultColor());
        assertEquals(0xFF757575, bm.getTintListForDrawableRes(ctx, R.drawable.abc_star_half_black_48dp).getDefaultColor());
        // Id 7 gets its group's tint, while id 8 belongs to no group and yields null.
        assertEquals(0xFFE53935, bm.getTintListForDrawableRes(ctx, 7).getDefaultColor());
        assertNull(bm.getTintListForDrawableRes(ctx, 8));
        ColorStateList thumb = bm.getTintListForDrawableRes(ctx, R.drawable.abc_switch_thumb_material);
        assertEquals(0xFF2196F3, thumb.getColorForState(on(android.R.attr.state_checked), 0));
        assertEquals(0xFFF1F1F1, thumb.getDefaultColor());
        // An empty state set is not enabled, so it matches the disabled entry: the thumb's RGB
        // with lowered alpha.
        int disabled = thumb.getColorForState(new int[0], 0);
        assertTrue((disabled & 0xFFFFFF) == 0xF1F1F1 && Color.alpha(disabled) < 255);
        ColorStateList borderless = bm.getTintListForDrawableRes(ctx, R.drawable.abc_btn_borderless_material);
        // The pressed state of a borderless button gives a translucent black overlay.
        assertEquals(0x1F000000, borderless.getColorForState(on(android.R.attr.state_pressed), 0));
        // With a white base colour, the focused state darkens to E0E0E0 while the default stays
        // white.
        ColorStateList white = BillingManager.createButtonColorStateList(ctx, 0xFFFFFFFF);
        assertEquals(0xFFE0E0E0, white.getColorForState(on(android.R.attr.state_focused), 0));
        assertEquals(0xFFFFFFFF, white.getDefaultColor());
        // Searching an empty array finds nothing.
        assertFalse(BillingManager.arrayContains(new int[0], 0));
    }

    @Test
    public void ratingBarAndFilter() {
        LayerDrawable big = BillingManager.getRatingBarLayerDrawable(new tint.ResourceManagerInternal(), ctx, R.dimen.abc_star_big);
        LayerDrawable medium = BillingManager.getRatingBarLayerDrawable(new tint.ResourceManagerInternal(), ctx, R.dimen.abc_star_medium);
        assertEquals(android.R.id.progress, big.getId(2));
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) big.getDrawable(2)).getTileModeX());
        // All three layers use 48-pixel bitmaps for the big star size and 36 for the medium one.
        for (int i = 0; i < 3; i++) {
            assertEquals(48, ((BitmapDrawable) big.getDrawable(i)).getBitmap().getWidth());
            assertEquals(36, ((BitmapDrawable) medium.getDrawable(i)).getBitmap().getWidth());
        }
        Drawable d = new ColorDrawable(0xFF00FF00);
        // A null mode falls back to SRC_IN, the default tint mode.
        BillingManager.setPorterDuffColorFilter(d, 0xFFFF0000, null);
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN), d.getColorFilter());
    }
}
