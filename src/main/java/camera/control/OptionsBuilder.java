package camera.control;

import java.util.HashMap;
import java.util.Map;

/** A mutable bundle of capture-request options. */
public final class OptionsBuilder {
    public final int kind;
    public final Map<Object, Object> options = new HashMap<>();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
