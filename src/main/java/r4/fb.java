package r4;

import java.util.concurrent.Executor;

/** Executors (CameraXExecutors). */
public final class fb {
    private static final Executor DIRECT = Runnable::run;

    private fb() {
    }

    /** directExecutor: runs each task at once on the calling thread. */
    public static Executor a() {
        return DIRECT;
    }
}
