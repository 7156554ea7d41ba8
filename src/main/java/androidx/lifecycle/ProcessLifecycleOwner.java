package androidx.lifecycle;

/** The process lifecycle owner: its registry, its resumed and started activity counts, and whether pause and stop were sent. */
public final class ProcessLifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
