package plugin;

import listeners.StateListener;

/** Holds the preview's state listener, if any. */
public final class PreviewStateHolder {
    public StateListener listener;
}
