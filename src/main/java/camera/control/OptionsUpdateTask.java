/*
 * Handles an update of capture request options on the control's executor. It marks the update
 * pending, fails any completer still waiting from an earlier update, and stores this task's
 * completer in its place. If the control is active, it starts a capture session update at once,
 * and ActionRunnable mode 0 completes the new completer when that finishes. Otherwise the pending
 * flag waits for CameraStateTask to send the update when the control becomes active. Modes 0 and 1
 * run identical steps.
 */
package camera.control;

import app.core.FutureConverter;

import app.billing.Camera2CameraControlImpl;
import app.billing.CaptureSessionTask;

import concurrent.Completer;

import core.CameraControlException;

import futures.FutureUtils;

public final class OptionsUpdateTask implements Runnable {
    public final int mode;
    public final Completer completer;
    public final Camera2ControlState camera2Control;

    public OptionsUpdateTask(Camera2ControlState camera2Control, Completer completer, int mode) {
        this.mode = mode;
        this.camera2Control = camera2Control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Camera2ControlState camera2ControlState = camera2Control;
                // pending is set first so that an inactive control picks the update up when it
                // becomes active.
                camera2ControlState.pending = true;
                CameraControlException cameraControlException = new CameraControlException("Camera2CameraControl was updated with new options.");
                Completer completer = camera2ControlState.completer;
                // Only one completer is kept: the earlier caller's future fails with the update
                // exception before it is replaced.
                if (completer != null) {
                    completer.setException(cameraControlException);
                    camera2ControlState.completer = null;
                }
                camera2ControlState.completer = this.completer;
                if (camera2ControlState.active) {
                    Camera2CameraControlImpl camera2CameraControlImpl = camera2ControlState.camera;
                    camera2CameraControlImpl.getClass();
                    FutureUtils.from(FutureConverter.convert(new CaptureSessionTask(camera2CameraControlImpl, 0))).addListener(new ActionRunnable(camera2ControlState, 0), camera2ControlState.executor);
                    // Cleared once the update is scheduled, so a later activation does not resend
                    // it.
                    camera2ControlState.pending = false;
                }
                return;
            default:
                Camera2ControlState camera2ControlState2 = camera2Control;
                // Same steps as mode 0, in the same order.
                camera2ControlState2.pending = true;
                CameraControlException cameraControlException2 = new CameraControlException("Camera2CameraControl was updated with new options.");
                Completer completer2 = camera2ControlState2.completer;
                if (completer2 != null) {
                    completer2.setException(cameraControlException2);
                    camera2ControlState2.completer = null;
                }
                camera2ControlState2.completer = this.completer;
                if (camera2ControlState2.active) {
                    Camera2CameraControlImpl camera2CameraControlImpl2 = camera2ControlState2.camera;
                    camera2CameraControlImpl2.getClass();
                    FutureUtils.from(FutureConverter.convert(new CaptureSessionTask(camera2CameraControlImpl2, 0))).addListener(new ActionRunnable(camera2ControlState2, 0), camera2ControlState2.executor);
                    camera2ControlState2.pending = false;
                }
                return;
        }
    }
}
