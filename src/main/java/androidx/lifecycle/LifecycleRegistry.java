package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A lifecycle registry: holds the current state and tells observers each event. */
public final class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public final List<Consumer<Lifecycle.Event>> observers = new ArrayList<>();

    /** Moves to the event's target state and tells the observers. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
        for (Consumer<Lifecycle.Event> observer : observers) {
            observer.accept(event);
        }
    }
}
