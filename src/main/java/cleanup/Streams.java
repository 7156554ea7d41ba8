package cleanup;

import java.io.IOException;
import java.io.InputStream;

/** Stream helpers for external processes. */
public final class Streams {
    private Streams() {
    }

    /** Reads stream to its end, ignoring read errors, then closes it quietly. */
    public static void ignoreStream(InputStream stream) {
        byte[] buffer = new byte[8192];
        try {
            while (stream.read(buffer) != -1) {
            }
        } catch (IOException e) {
            // the output is ignored
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // closed quietly
            }
        }
    }
}
