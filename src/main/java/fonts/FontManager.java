package fonts;

import android.graphics.Typeface;

/** The default font manager, loaded on first use or ahead of it. */
public final class FontManager {
    public Typeface defaultTypeface;

    /** Loads the default typeface once. */
    public void prefetchDefaultFontManager() {
        if (defaultTypeface == null) {
            defaultTypeface = Typeface.create((String) null, Typeface.NORMAL);
        }
    }
}
