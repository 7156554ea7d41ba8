package plugin;

/** Wraps delegate; start() starts it once (runs it when it is a Runnable). */
public final class Wrapper {
    public Object delegate;
    public boolean started;

    public Wrapper(Object delegate) {
        this.delegate = delegate;
    }

    public void start() {
        if (!started) {
            started = true;
            if (delegate instanceof Runnable) {
                ((Runnable) delegate).run();
            }
        }
    }
}
