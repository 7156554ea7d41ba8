package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A field's protobuf number and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoMessage {
    int tag();

    ProtoSyntax intEncoding();
}
