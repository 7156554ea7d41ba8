package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A lifecycle registry: holds the current state and tells observers each event. */
public final class w_2 {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public State state = State.INITIALIZED;
    public final List<Consumer<n_2>> observers = new ArrayList<>();

    /** Moves to the event's target state and tells the observers. */
    public void e(n_2 event) {
        state = event.target;
        for (Consumer<n_2> observer : observers) {
            observer.accept(event);
        }
    }
}
