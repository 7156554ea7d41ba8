package c2;

/** The empty extras. */
public final class a_2 extends b_2 {
    public static final a_2 b = new a_2();

    private a_2() {
    }
}
