package encoding;

import java.io.IOException;

/** Receives the fields an Encoder writes. */
public interface EncoderContext {
    EncoderContext add(EncodedField field, int value) throws IOException;
}
