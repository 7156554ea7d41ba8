package app.core;

/** A value with a single "format" field, written by FormatEncoder. */
public final class FormatValue {
    public final int format;

    public FormatValue(int format) {
        this.format = format;
    }
}
