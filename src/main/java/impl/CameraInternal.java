package impl;

/** A camera a use case is bound to. */
public interface CameraInternal {
    Object getCameraInfoInternal();
}
