package j6;

/** The plugin's camera owner: {@link #n} is its current use case, null when none. */
public final class n_2 {
    public b0.p0_2 n;
}
