package v0;

/** A process-wide instance, {@link #b}. */
public final class g_2 {
    public static final g_2 b = new g_2();

    private g_2() {
    }
}
