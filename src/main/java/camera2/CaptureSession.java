package camera2;

/** A capture session; its string form names it in the log. */
public class CaptureSession {
}
