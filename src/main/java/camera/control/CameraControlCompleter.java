/*
 * Adapts Camera2ControlState to CompleterResolver. attachCompleter hands the completer to an
 * OptionsUpdateTask on the state's executor and returns a label. Mode 0 uses task mode 1 and
 * returns "addCaptureRequestOptions"; any other mode uses task mode 0 and returns
 * "clearCaptureRequestOptions".
 */
package camera.control;

import concurrent.Completer;
import concurrent.CompleterResolver;

public final class CameraControlCompleter implements CompleterResolver {
    public final int mode;
    public final Camera2ControlState control;

    public CameraControlCompleter(Camera2ControlState cameraControl, int mode) {
        this.mode = mode;
        control = cameraControl;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        switch (mode) {
            case 0:
                Camera2ControlState camera2ControlState = control;
                camera2ControlState.executor.execute(new OptionsUpdateTask(camera2ControlState, completer, 1));
                return "addCaptureRequestOptions";
            default:
                Camera2ControlState camera2ControlState2 = control;
                camera2ControlState2.executor.execute(new OptionsUpdateTask(camera2ControlState2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
