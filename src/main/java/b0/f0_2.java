package b0;

/** A dynamic range: encoding and bit depth (CameraX DynamicRange). */
public final class f0_2 {
    /** SDR: 8-bit standard dynamic range. */
    public static final f0_2 d = new f0_2(1, 8);

    public final int encoding;
    public final int bitDepth;

    public f0_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
