package callbacks;

/** Told when a camera may configure its session (ActionRunnable mode 14); target is the CameraImpl. */
public final class TargetHolder {
    public final Object target;

    public TargetHolder(Object target) {
        this.target = target;
    }
}
