package components;

/** A registrar class that is not a Registrar or cannot be instantiated. */
public class RegistrarException extends RuntimeException {
    public RegistrarException(String message) {
        super(message);
    }

    public RegistrarException(String message, Throwable cause) {
        super(message, cause);
    }
}
