package u4;

/** Sign-in options of a client's settings; {@link #b} is the default, empty one. */
public final class a_2 {
    public static final a_2 b = new a_2();
}
