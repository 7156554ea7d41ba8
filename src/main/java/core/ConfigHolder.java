package core;

/** Holds a ConfigBuilder. */
public final class ConfigHolder {
    public Object config;
}
