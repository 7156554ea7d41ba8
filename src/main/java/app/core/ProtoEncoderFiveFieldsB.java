/*
 * Singleton Encoder whose static block builds five maps pairing ProtoMessage.class with
 * ProtoFieldInfo numbers 1 through 5 at default syntax, handing each map to f_2.y and then
 * dropping it. The encode method never returns normally; it throws whatever f_2.f builds from the
 * value.
 */
package app.core;

import java.util.HashMap;

import androidx.datastore.preferences.protobuf.f_2;
import encoding.Encoder;

public final class ProtoEncoderFiveFieldsB implements Encoder {
    public static final ProtoEncoderFiveFieldsB INSTANCE;

    static {
        INSTANCE = new ProtoEncoderFiveFieldsB();
        HashMap map = f_2.q(ProtoMessage.class, new ProtoFieldInfo(1, ProtoSyntax.DEFAULT));
        f_2.y(map);
        HashMap map2 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(2, ProtoSyntax.DEFAULT));
        f_2.y(map2);
        HashMap map3 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(3, ProtoSyntax.DEFAULT));
        f_2.y(map3);
        HashMap map4 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(4, ProtoSyntax.DEFAULT));
        f_2.y(map4);
        HashMap map5 = f_2.q(ProtoMessage.class, new ProtoFieldInfo(5, ProtoSyntax.DEFAULT));
        f_2.y(map5);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw f_2.f(obj);
    }
}
