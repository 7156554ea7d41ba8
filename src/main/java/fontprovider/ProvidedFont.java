package fontprovider;

/** A font handed over by a font provider. */
public class ProvidedFont {
}
