package core;

/** Runs the final release step once. */
public final class ReleaseTask {
    private Runnable step;

    public ReleaseTask(Runnable step) {
        this.step = step;
    }

    /** Runs the step the first time; later calls do nothing. */
    public void finishRelease() {
        Runnable last = step;
        step = null;
        if (last != null) {
            last.run();
        }
    }
}
