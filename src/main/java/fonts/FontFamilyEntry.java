package fonts;

/** A font family resource listing its font files. */
public class FontFamilyEntry {
}
