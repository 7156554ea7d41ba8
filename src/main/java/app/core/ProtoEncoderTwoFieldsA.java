/*
 * Singleton Encoder whose static block builds two maps, for ProtoFieldInfo numbers 1 and 2 at
 * default syntax, passing each to f_2.y; encode throws the throwable f_2.f makes from the value.
 */
package app.core;

import java.util.HashMap;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.Encoder;

public final class ProtoEncoderTwoFieldsA implements Encoder {
    public static final ProtoEncoderTwoFieldsA INSTANCE;

    static {
        INSTANCE = new ProtoEncoderTwoFieldsA();
        HashMap map = f_2.q(ProtoMessage.class, new ProtoFieldInfo(1, ProtoSyntax.DEFAULT));
        f_2.y(map);
        HashMap map2 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(2, ProtoSyntax.DEFAULT));
        f_2.y(map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw f_2.f(obj);
    }
}
