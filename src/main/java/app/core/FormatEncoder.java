/*
 * Singleton encoder that writes the format field of a FormatValue into an EncoderContext, under a
 * descriptor named "format" that carries ProtoFieldInfo number 1 with default syntax.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.EncodedField;
import encoding.Encoder;
import encoding.EncoderContext;

public final class FormatEncoder implements Encoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();
    public static final EncodedField formatDescriptor;

    static {
        HashMap map = f_2.q(ProtoMessage.class, new ProtoFieldInfo(1, ProtoSyntax.DEFAULT));
        formatDescriptor = new EncodedField("format", f_2.s(map));
    }

    /**
     * The arguments must be a FormatValue and an EncoderContext, in that order; anything else
     * fails with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add(formatDescriptor, ((FormatValue) obj).format);
    }
}
