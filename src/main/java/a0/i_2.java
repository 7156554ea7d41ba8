package a0;

import android.util.Size;

import java.util.LinkedHashMap;
import java.util.Map;

import h0.h1_2;

/** A use case config builder over an option map; its configs are {@link Config}s. */
public final class i_2 implements h0.u2, h0.g1_2 {
    /** An immutable config: a copy of the builder's options. */
    public static final class Config implements h1_2 {
        final Map<Object, Object> options;

        Config(Map<Object, Object> options) {
            this.options = options;
        }

        @Override
        public Object c(Object option, Object defaultValue) {
            return options.containsKey(option) ? options.get(option) : defaultValue;
        }
    }

    private final Map<Object, Object> options = new LinkedHashMap<>();

    /** A builder seeded with the config's options (none for null). */
    public i_2(h1_2 config) {
        e(config);
    }

    /** Sets every option of the config (nothing for null), replacing values already set. */
    public i_2 e(h1_2 config) {
        if (config != null) options.putAll(((Config) config).options);
        return this;
    }

    @Override
    public h1_2 d() {
        return new Config(new LinkedHashMap<>(options));
    }

    @Override
    public i_2 a(int rotation) {
        options.put(h1_2.TARGET_ROTATION, rotation);
        return this;
    }

    @Override
    public i_2 b(Size resolution) {
        options.put(h1_2.r, resolution);
        return this;
    }
}
