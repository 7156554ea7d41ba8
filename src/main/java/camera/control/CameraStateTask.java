/*
 * Applies one boolean to one of three targets, chosen by mode: the active flag of a
 * Camera2ControlState, a preview state listener, or a CameraImpl's keepOpen flag. For the control
 * state, becoming active sends options still marked pending, and becoming inactive fails the
 * waiting completer. This mirrors the steps of OptionsUpdateTask, which sets the pending flag
 * these steps read.
 */
package camera.control;

import app.core.FutureConverter;

import app.billing.Camera2CameraControlImpl;
import app.billing.CameraImpl;
import app.billing.CameraInternalState;
import app.billing.CaptureSessionTask;

import concurrent.Completer;

import core.CameraControlException;

import futures.FutureUtils;

import listeners.StateListener;

import plugin.PreviewStateHolder;

public final class CameraStateTask implements Runnable {
    public final int mode;
    public final Object control;
    public final boolean isActive;

    public CameraStateTask(Object control, boolean isActive, int mode) {
        this.mode = mode;
        this.control = control;
        this.isActive = isActive;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Camera2ControlState camera2ControlState = (Camera2ControlState) control;
                boolean active = isActive;
                // Setting the value the control already has does nothing, so the completer is left
                // untouched.
                if (camera2ControlState.active != active) {
                    camera2ControlState.active = active;
                    if (active) {
                        if (camera2ControlState.pending) {
                            Camera2CameraControlImpl camera2CameraControlImpl = camera2ControlState.camera;
                            camera2CameraControlImpl.getClass();
                            // Once the capture session future finishes, the listener runs
                            // ActionRunnable mode 0 on the control's executor, which completes and
                            // clears the stored completer.
                            FutureUtils.from(FutureConverter.convert(new CaptureSessionTask(camera2CameraControlImpl, 0))).addListener(new ActionRunnable(camera2ControlState, 0), camera2ControlState.executor);
                            // pending is cleared as soon as the update is scheduled, so a later
                            // activation does not send the same options again.
                            camera2ControlState.pending = false;
                        }
                    } else {
                        CameraControlException cameraControlException = new CameraControlException("The camera control has became inactive.");
                        Completer completer = camera2ControlState.completer;
                        // The completer is failed and then cleared, so the next update starts with
                        // none.
                        if (completer != null) {
                            completer.setException(cameraControlException);
                            camera2ControlState.completer = null;
                        }
                    }
                }
                return;
            case 1:
                PreviewStateHolder previewStateHolder = (PreviewStateHolder) control;
                boolean enabled = isActive;
                StateListener stateListener = previewStateHolder.listener;
                // With no listener attached, the change is dropped.
                if (stateListener != null) {
                    stateListener.onStateChanged(enabled);
                    return;
                }
                return;
            default:
                CameraImpl cameraImpl = (CameraImpl) control;
                // The assignment always stores the flag. attemptCloseInternal runs only when the
                // flag is true and the camera is pending open or opening with error; despite its
                // name, it force-opens the camera whether or not the registry allows it.
                if ((cameraImpl.keepOpen = isActive) && (cameraImpl.state == CameraInternalState.PENDING_OPEN || cameraImpl.state == CameraInternalState.OPENING_WITH_ERROR)) {
                    cameraImpl.attemptCloseInternal(false);
                    return;
                }
                return;
        }
    }
}
