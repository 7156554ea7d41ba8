package visibility;

/** A visibility change; pending until applied or dropped. */
public final class VisibilityTask {
    public boolean pending;
}
