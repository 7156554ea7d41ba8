package text;

/** A font request; loader is its FontLoader. */
public final class FontRequest {
    public Object loader;
}
