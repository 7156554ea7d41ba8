package impl;

import collections.SafeMap;

/** Holds a map of render resources released together. */
public final class ResourceHolder {
    public SafeMap resources;
}
