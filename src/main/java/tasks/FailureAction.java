package tasks;

/** A posted task's failure action; mode 2 has nothing to undo. */
public final class FailureAction implements Runnable {
    public final int mode;

    public FailureAction(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
