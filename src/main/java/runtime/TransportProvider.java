package runtime;

import app.core.PayloadTransformer;
import transport.PayloadEncoding;

/** Gives the transport of the given name, sending payloads in the given encoding. */
public interface TransportProvider {
    Object getTransport(String name, PayloadEncoding encoding, PayloadTransformer transformer);
}
