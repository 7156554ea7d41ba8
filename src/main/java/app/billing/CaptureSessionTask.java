/*
 * Bridges a completer-based future to Camera2CameraControlImpl, so the future completes only after
 * the control's executor has run the session update.
 */
package app.billing;

import concurrent.Completer;
import concurrent.CompleterResolver;

/** Mode 0: applies a session update on the control's executor, then completes with null. */
public final class CaptureSessionTask implements CompleterResolver {
    public final int mode;
    public final Camera2CameraControlImpl control;

    public CaptureSessionTask(Camera2CameraControlImpl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        control.executor.execute(() -> {
            control.updateSessionConfigSynchronous();
            // Completing after the update means anyone waiting on the future sees the camera
            // callback already done.
            completer.set(null);
        });
        return "updateSessionConfigAsync";
    }
}
