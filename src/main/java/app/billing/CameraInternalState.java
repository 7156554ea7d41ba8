package app.billing;

/** The states a CameraImpl goes through. */
public enum CameraInternalState {
    INITIALIZED,
    PENDING_OPEN,
    OPENING,
    OPENING_WITH_ERROR,
    OPENED,
    CONFIGURED,
    CLOSING,
    REOPENING,
    RELEASING,
    RELEASED
}
