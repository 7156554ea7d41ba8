/*
 * Implements the ProtoMessage annotation interface as a plain object, so a tag and integer
 * encoding can be built at run time. annotationType reports ProtoMessage, and tag is what the
 * payload writer reads.
 */
package app.core;

import java.lang.annotation.Annotation;

/** A ProtoMessage value made at run time. */
public final class ProtoFieldInfo implements ProtoMessage {
    private final int tag;
    private final ProtoSyntax intEncoding;

    public ProtoFieldInfo(int tag, ProtoSyntax intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public ProtoSyntax intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoMessage.class;
    }
}
