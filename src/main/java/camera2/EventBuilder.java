package camera2;

/**
 * Builder of a transport event (datatransport EventInternal.Builder); app.billing.BillingManager is one.
 */
public interface EventBuilder {
    /** Adds a metadata entry; throws IllegalStateException when the metadata map is not set. */
    void addMetadata(String key, String value);

    /** Builds the event; throws IllegalStateException naming every missing property. */
    transport.EventInternal build();
}
