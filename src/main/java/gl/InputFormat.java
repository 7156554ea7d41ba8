package gl;

/** The kind of frames the renderer's external texture holds. */
public enum InputFormat {
    DEFAULT,
    YUV
}
