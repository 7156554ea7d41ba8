package u;

import java.util.List;

/** A capture session: its lock, its held deferrable surfaces (null once released) and its request monitor. */
public final class q1_2 {
    public final Object a = new Object();
    public List<h0.x0_2> k;
    public final RequestMonitor u = new RequestMonitor();
}
