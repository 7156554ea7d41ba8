package o3;

import app.billing.BillingManager;
import camera2.EventBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A transport event (datatransport EventInternal): name, optional code, payload, times and metadata.
 */
public final class h_2 {
    public final String transportName;
    public final Integer code;
    public final l_2 payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public h_2(String transportName, Integer code, l_2 payload, Long eventMillis, Long uptimeMillis, Map autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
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
        builder.pendingCallbacks = new HashMap<>(metadata);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof h_2)) return false;
        h_2 e = (h_2) o;
        return transportName.equals(e.transportName) && Objects.equals(code, e.code) && payload.equals(e.payload)
                && eventMillis == e.eventMillis && uptimeMillis == e.uptimeMillis && metadata.equals(e.metadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", eventMillis=" + eventMillis
                + ", uptimeMillis=" + uptimeMillis + ", metadata=" + metadata + "}";
    }
}
