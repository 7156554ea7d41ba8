package b0;

/** Holds the result a task hands out, {@link #m}. */
public final class b0_2 {
    public Object m;
}
