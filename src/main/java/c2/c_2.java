package c2;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 extends b_2 {
    /**
     * The int argument is ignored; entries start from a_2.b.
     */
    public c_2(int i) {
        this(a_2.b);
    }

    public c_2(b_2 initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Takes every entry initialExtras holds at construction time.
        this.a.putAll(initialExtras.a);
    }
}
