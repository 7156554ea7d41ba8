/*
 * Singleton Encoder whose static setup builds four maps pairing ProtoMessage.class with
 * ProtoFieldInfo numbers 1 to 4 at default syntax, handing each to f_2.y. Its encode method always
 * throws what f_2.f returns for the value.
 */
package app.core;

import java.util.HashMap;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.Encoder;

public final class ProtoEncoderFourFields implements Encoder {
    public static final ProtoEncoderFourFields INSTANCE;

    static {
        INSTANCE = new ProtoEncoderFourFields();
        HashMap map = f_2.q(ProtoMessage.class, new ProtoFieldInfo(1, ProtoSyntax.DEFAULT));
        f_2.y(map);
        HashMap map2 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(2, ProtoSyntax.DEFAULT));
        f_2.y(map2);
        HashMap map3 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(3, ProtoSyntax.DEFAULT));
        f_2.y(map3);
        HashMap map4 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(4, ProtoSyntax.DEFAULT));
        f_2.y(map4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw f_2.f(obj);
    }
}
