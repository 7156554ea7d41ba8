package render;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** A surface processor; once cancelled, finish() releases its renderer. */
public class RenderTask {
    public boolean cancelled;
    /** The GL thread's executor, where the renderer's work runs. */
    public Executor executor;
    public GlRenderer renderer;

    /** Releases the initialised renderer once cancelled; later calls do nothing. */
    public void finish() {
        if (cancelled && renderer.initialized.get()) {
            renderer.release();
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
