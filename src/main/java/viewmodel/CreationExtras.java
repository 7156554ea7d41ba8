package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a creation, keyed by their keys. */
public abstract class CreationExtras {
    public final Map map = new LinkedHashMap();
}
