package impl;

/** A use case's image output config, read by option. */
public interface ImageOutputConfig {
    /** Option key of the target rotation (a surface rotation). */
    String TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
    /** Option key of the target resolution (a Size). */
    String TARGET_RESOLUTION = "camerax.core.imageOutput.targetResolution";

    /** The option's value, or the default when unset. */
    Object retrieveOption(Object option, Object defaultValue);

    /** The target rotation, or the default when unset. */
    default int getTargetRotation(int defaultRotation) {
        return (Integer) retrieveOption(TARGET_ROTATION, defaultRotation);
    }
}
