package encoding;

import java.util.Map;

/** A field's name and its properties, keyed by annotation type. */
public final class EncodedField {
    private final String name;
    private final Map properties;

    public EncodedField(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Object getProperty(Class type) {
        return properties.get(type);
    }
}
