package listeners;

/** Told when a boolean state changes. */
public interface StateListener {
    void onStateChanged(boolean state);
}
