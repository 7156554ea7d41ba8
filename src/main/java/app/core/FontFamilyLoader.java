/*
 * Abstract base that turns font sources into Typeface objects. Subclasses supply loading from a
 * family entry and from provided font files, while resource fonts are handled here by copying the
 * resource into a temporary file and loading from its path. The list-with-fallback entry point
 * throws unless a subclass overrides it.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import fontprovider.ProvidedFont;
import fonts.FontFamilyEntry;

public abstract class FontFamilyLoader {

    public FontFamilyLoader() {
        new ConcurrentHashMap<>();
    }

    public Typeface createFromFontInfoFallback(Context context, List list, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontFamily(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromFontFiles(Context context, ProvidedFont[] fonts, int style);

    public Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String path, int style) {
        File file = FontFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // If the copy reports failure, the typeface stays null and the file is still deleted
            // below.
            if (FontFiles.copyResourceToFile(file, resources, resourceId)) {
                typeface = Typeface.createFromFile(file.getPath());
            }
        } catch (RuntimeException unused) {
            file.delete();
            return null;
        } catch (Throwable th) {
            file.delete();
            throw th;
        }
        // The temporary copy is removed whether or not loading succeeded.
        file.delete();
        return typeface;
    }
}
