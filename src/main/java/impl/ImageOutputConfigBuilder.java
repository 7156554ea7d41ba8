package impl;

import android.util.Size;

/** Setter side of an image output config. */
public interface ImageOutputConfigBuilder {
    ImageOutputConfigBuilder setTargetRotation(int rotation);

    ImageOutputConfigBuilder setTargetResolution(Size resolution);
}
