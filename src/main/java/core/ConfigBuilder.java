package core;

import collections.SafeMap;

/** Builder holding, among others, a map of render resources released together. */
public final class ConfigBuilder {
    public SafeMap resources;
}
