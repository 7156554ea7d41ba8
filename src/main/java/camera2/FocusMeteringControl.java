package camera2;

import concurrent.Completer;
import core.FocusAction;
import java.util.concurrent.Executor;

/** Applies focus and metering actions on the camera's executor while the camera is active. */
public final class FocusMeteringControl {
    public final Executor executor;
    public volatile boolean active;
    /** The action in effect. */
    public FocusAction current;

    public FocusMeteringControl(Executor executor) {
        this.executor = executor;
    }

    /** Runs on executor: completes with the action once applied, or fails when the camera is not active. */
    public void startFocusAndMetering(Completer completer, FocusAction action) {
        if (!active) {
            completer.setException(new IllegalStateException("Camera is not active."));
            return;
        }
        current = action;
        completer.set(action);
    }
}
