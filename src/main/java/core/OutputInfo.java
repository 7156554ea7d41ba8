package core;

/** How the output is transformed; yuvSupported when it can take YUV frames from the camera. */
public final class OutputInfo {
    public final boolean yuvSupported;

    public OutputInfo(boolean yuvSupported) {
        this.yuvSupported = yuvSupported;
    }
}
