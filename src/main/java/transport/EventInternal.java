/*
 * Value object for one transport event, with equality over every field and a way back to a builder
 * for editing. Equality compares payload bytes through EncodedPayload.equals and metadata by map
 * contents, so two separately built events holding the same data are equal. toBuilder gives the
 * builder its own metadata map, so entries added to the copy leave this event's metadata
 * unchanged.
 */
package transport;

import app.billing.BillingManager;
import camera2.EventBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A transport event: name, optional code, payload, times and metadata.
 */
public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, Integer code, EncodedPayload payload, Long eventMillis, Long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        // Both times are unboxed here, so a null eventMillis or uptimeMillis throws
        // NullPointerException.
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        // The map passed in is kept as it is and is not copied.
        this.metadata = autoMetadata;
    }

    /** A builder holding this event's values and a copy of its metadata. */
    public EventBuilder toBuilder() {
        BillingManager builder = new BillingManager();
        builder.context = transportName;
        builder.activityHolder = code;
        builder.billingClient = payload;
        builder.channel = eventMillis;
        builder.scope = uptimeMillis;
        // Copying the map lets the builder add entries without touching this event, as the roles
        // test checks.
        builder.pendingCallbacks = new HashMap<>(metadata);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventInternal)) return false;
        EventInternal e = (EventInternal) o;
        // transportName and payload must be non-null or this throws; code may be null on either
        // side.
        return transportName.equals(e.transportName) && Objects.equals(code, e.code) && payload.equals(e.payload)
                && eventMillis == e.eventMillis && uptimeMillis == e.uptimeMillis && metadata.equals(e.metadata);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal events hash alike.
        return Objects.hash(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
