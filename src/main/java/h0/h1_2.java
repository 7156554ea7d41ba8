package h0;

/** A use case's image output config, read by option (CameraX ImageOutputConfig). */
public interface h1_2 {
    /** Option key of the target rotation (a surface rotation). */
    String TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
    /** Option key of the target resolution (a Size). */
    String r = "camerax.core.imageOutput.targetResolution";

    /** retrieveOption: the option's value, or the default when unset. */
    Object c(Object option, Object defaultValue);

    /** getTargetRotation, or the default when unset. */
    default int T(int defaultRotation) {
        return (Integer) c(TARGET_ROTATION, defaultRotation);
    }
}
