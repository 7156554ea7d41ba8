package transport;

/** Names a payload encoding, such as "json" or "proto". */
public final class PayloadEncoding {
    private final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
