package core;

/** The dynamic range of frames: bit depth 10 is HDR. */
public final class RenderConfig {
    public final int bitDepth;

    public RenderConfig(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public boolean isHdr() {
        return bitDepth == 10;
    }
}
