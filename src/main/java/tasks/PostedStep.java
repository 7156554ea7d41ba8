package tasks;

import camera2.FocusMeteringControl;
import concurrent.Completer;
import core.FocusAction;
import core.RenderConfig;
import render.GlRenderer;
import render.RenderTask;

/**
 * A posted step. Mode 11 starts focus and metering (control, completer, action); the others
 * initialise the renderer of a RenderTask or FrameTask with a config and complete the completer.
 */
public final class PostedStep implements Runnable {
    final Object a;
    final Object b;
    final Object c;
    final int mode;

    public PostedStep(Object task, RenderConfig config, Completer completer) {
        this(task, config, completer, 0);
    }

    public PostedStep(Object a, Object b, Object c, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11:
                ((FocusMeteringControl) a).startFocusAndMetering((Completer) b, (FocusAction) c);
                return;
            default:
                GlRenderer renderer = ((RenderTask) a).renderer;
                try {
                    renderer.init((RenderConfig) b);
                    ((Completer) c).set(null);
                } catch (RuntimeException e) {
                    ((Completer) c).setException(e);
                }
        }
    }
}
