package encoding;

import java.io.IOException;

/** Writes obj's fields into the EncoderContext passed as context. */
public interface Encoder {
    void encode(Object obj, Object context) throws IOException;
}
