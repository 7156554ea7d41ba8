package i0;

/** A value slot of an owner: {@link #k} stores the value given; {@link #n} is its owner. */
public final class f_2 {
    public Object n;
    public Object value;

    public void k(Object v) {
        value = v;
    }
}
