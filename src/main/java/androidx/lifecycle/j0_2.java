package androidx.lifecycle;

/**
 * The process lifecycle owner: A its registry, w the resumed and g the started activity counts,
 * x and y whether pause and stop were sent.
 */
public final class j0_2 {
    public final w_2 A = new w_2();
    public int w;
    public int g;
    public boolean x = true;
    public boolean y = true;
}
