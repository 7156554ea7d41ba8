/*
 * Describes where events are sent: a backend name, a priority and optional extras bytes, all
 * compared by content.
 */
package transport;

import core.ConfigBuilder;
import java.util.Arrays;
import java.util.Objects;
import levels.Priority;

/** The transport events belong to: backend name, priority and optional extras. */
public final class EventQuery {
    public final String backend;
    public final Priority priority;
    public final byte[] extras;

    public EventQuery(String backend, Priority priority, byte[] extras) {
        this.backend = backend;
        this.priority = priority;
        this.extras = extras;
    }

    /**
     * The returned builder starts at priority DEFAULT unless the caller sets another.
     */
    public static ConfigBuilder builder() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventQuery)) return false;
        EventQuery q = (EventQuery) o;
        // Extras compare by content through Arrays.equals, so two null arrays match, and so do two
        // arrays with the same bytes.
        return backend.equals(q.backend) && priority == q.priority && Arrays.equals(extras, q.extras);
    }

    @Override
    public int hashCode() {
        // Array contents are hashed separately, so the hash agrees with equals.
        return Objects.hash(backend, priority) * 31 + Arrays.hashCode(extras);
    }
}
