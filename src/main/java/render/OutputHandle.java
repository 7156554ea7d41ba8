package render;

/** An output surface's handle; close() runs its close action once. */
public final class OutputHandle {
    private Runnable onClose;

    public OutputHandle(Runnable onClose) {
        this.onClose = onClose;
    }

    public void close() {
        Runnable action = onClose;
        onClose = null;
        if (action != null) {
            action.run();
        }
    }
}
