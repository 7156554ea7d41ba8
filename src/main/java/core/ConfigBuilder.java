package core;

import collections.SafeMap;
import levels.Priority;
import transport.EventQuery;

/** Builder holding, among others, a map of render resources released together. */
public final class ConfigBuilder {
    public SafeMap resources;
    /** The parts of an EventQuery; backend is required. */
    public Priority priority;
    public byte[] extras;
    private String backend;

    public ConfigBuilder setBackend(String backend) {
        if (backend == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backend = backend;
        return this;
    }

    public EventQuery build() {
        if (backend == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new EventQuery(backend, priority, extras);
    }
}
