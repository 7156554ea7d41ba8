package core;

import impl.CameraInternal;
import impl.ImageOutputConfig;
import impl.OptionsConfigBuilder;
import impl.UseCaseConfigBuilder;

/** A camera use case and its configs. */
public abstract class UseCase {
    /** The current config: {@link #useCaseConfig} merged with the camera's defaults when bound. */
    public ImageOutputConfig currentConfig;
    public ImageOutputConfig useCaseConfig;
    /** The extended config, may be null. */
    public ImageOutputConfig extendedConfig;
    /** The camera's default config, may be null. */
    public ImageOutputConfig cameraDefaultConfig;
    /** The bound camera, null when unbound. */
    public CameraInternal camera;

    protected UseCase(ImageOutputConfig config) {
        this.useCaseConfig = config;
        this.currentConfig = config;
    }

    /** A builder seeded with the config's options. */
    public UseCaseConfigBuilder getUseCaseConfigBuilder(ImageOutputConfig config) {
        return new OptionsConfigBuilder(config);
    }

    public CameraInternal getCamera() {
        return camera;
    }

    /** The camera defaults, overlaid by the use case config, then by the extended config. */
    public ImageOutputConfig mergeConfigs(Object cameraInfo, ImageOutputConfig extended, ImageOutputConfig cameraDefault) {
        return new OptionsConfigBuilder(cameraDefault).putAll(useCaseConfig).putAll(extended).getUseCaseConfig();
    }

    /** Called once the current config has changed, to pass it on to the output. */
    public abstract void onCurrentConfigChanged();
}
