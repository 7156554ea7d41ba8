/*
 * Singleton Encoder that, on class load, builds one map for ProtoFieldInfo number 1 and hands it
 * to f_2.y; encode throws whatever f_2.f builds from the value.
 */
package app.core;

import java.util.HashMap;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.Encoder;

public final class ProtoEncoderOneField implements Encoder {
    public static final ProtoEncoderOneField INSTANCE;

    static {
        INSTANCE = new ProtoEncoderOneField();
        HashMap map = f_2.q(ProtoMessage.class, new ProtoFieldInfo(1, ProtoSyntax.DEFAULT));
        f_2.y(map);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw f_2.f(obj);
    }
}
