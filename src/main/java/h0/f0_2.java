package h0;

/** A camera a use case is bound to (CameraX CameraInternal). */
public interface f0_2 {
    /** getCameraInfoInternal. */
    Object l();
}
