package fonts;

/** Loads fonts through a font manager. */
public final class FontLoader {
    public final FontManager fontManager = new FontManager();
}
