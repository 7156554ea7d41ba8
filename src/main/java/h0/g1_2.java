package h0;

import android.util.Size;

/** Setter side of an image output config (CameraX ImageOutputConfig.Builder). */
public interface g1_2 {
    /** setTargetRotation. */
    g1_2 a(int rotation);

    /** setTargetResolution. */
    g1_2 b(Size resolution);
}
