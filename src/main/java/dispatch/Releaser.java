package dispatch;

/** Holds a release action until it has run. */
public final class Releaser {
    public Runnable runnable;

    public Releaser(Runnable runnable) {
        this.runnable = runnable;
    }
}
