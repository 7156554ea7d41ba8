package c2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a creation, keyed by their keys. */
public abstract class b_2 {
    public final Map a = new LinkedHashMap();
}
