package core;

/** A dynamic range: encoding and bit depth. */
public final class DynamicRange {
    /** 8-bit standard dynamic range. */
    public static final DynamicRange SDR = new DynamicRange(1, 8);

    public final int encoding;
    public final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
