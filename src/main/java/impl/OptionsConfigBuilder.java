package impl;

import android.util.Size;

import java.util.LinkedHashMap;
import java.util.Map;

/** A use case config builder over an option map; its configs are {@link Config}s. */
public final class OptionsConfigBuilder implements UseCaseConfigBuilder, ImageOutputConfigBuilder {
    /** An immutable config: a copy of the builder's options. */
    public static final class Config implements ImageOutputConfig {
        final Map<Object, Object> options;

        Config(Map<Object, Object> options) {
            this.options = options;
        }

        @Override
        public Object retrieveOption(Object option, Object defaultValue) {
            return options.containsKey(option) ? options.get(option) : defaultValue;
        }
    }

    private final Map<Object, Object> options = new LinkedHashMap<>();

    /** A builder seeded with the config's options (none for null). */
    public OptionsConfigBuilder(ImageOutputConfig config) {
        putAll(config);
    }

    /** Sets every option of the config (nothing for null), replacing values already set. */
    public OptionsConfigBuilder putAll(ImageOutputConfig config) {
        if (config != null) options.putAll(((Config) config).options);
        return this;
    }

    @Override
    public ImageOutputConfig getUseCaseConfig() {
        return new Config(new LinkedHashMap<>(options));
    }

    @Override
    public OptionsConfigBuilder setTargetRotation(int rotation) {
        options.put(ImageOutputConfig.TARGET_ROTATION, rotation);
        return this;
    }

    @Override
    public OptionsConfigBuilder setTargetResolution(Size resolution) {
        options.put(ImageOutputConfig.TARGET_RESOLUTION, resolution);
        return this;
    }
}
