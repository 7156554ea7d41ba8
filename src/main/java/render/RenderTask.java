package render;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** A surface processor; once cancelled and with no output pending, finish() releases it. */
public class RenderTask {
    public boolean cancelled;
    public int pendingOutputs;
    public boolean released;
    /** The GL thread's executor, where the renderer's work runs. */
    public Executor executor;
    public GlRenderer renderer;

    /** Releases once cancelled and no output is pending; later calls do nothing. */
    public void finish() {
        if (cancelled && pendingOutputs == 0 && !released) {
            released = true;
        }
    }

    /** Runs work on the GL executor, or onFailure instead once cancelled or if the executor refuses. */
    public void post(Runnable work, Runnable onFailure) {
        try {
            executor.execute(() -> {
                if (cancelled) {
                    onFailure.run();
                } else {
                    work.run();
                }
            });
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
