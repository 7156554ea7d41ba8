package frames;

/** A two-surface processor; once cancelled and with no output pending, finish() releases it. */
public final class FrameTask {
    public boolean cancelled;
    public int pendingOutputs;
    public boolean released;

    /** Releases once cancelled and no output is pending; later calls do nothing. */
    public void finish() {
        if (cancelled && pendingOutputs == 0 && !released) {
            released = true;
        }
    }
}
