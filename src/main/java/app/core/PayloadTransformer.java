/*
 * apply gives a fresh Writer to FormatEncoder.INSTANCE together with the payload, and the Writer
 * collects each int field passed to add. It then returns either the closed JSON text as UTF-8 or
 * the protobuf bytes. A new Writer on every call means no state carries over between payloads.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import encoding.EncodedField;
import encoding.EncoderContext;

/**
 * Turns a FormatValue payload into bytes through FormatEncoder: mode 3 gives JSON, mode 2
 * protobuf.
 */
public final class PayloadTransformer {
    public final int mode;

    public PayloadTransformer(int mode) {
        this.mode = mode;
    }

    public byte[] apply(Object payload) {
        // Only mode 3 selects JSON; any other value, not just 2, produces protobuf.
        Writer writer = new Writer(mode == 3);
        try {
            FormatEncoder.INSTANCE.encode(payload, writer);
        } catch (IOException e) {
            // Writer works in memory and never throws.
            throw new IllegalStateException(e);
        }
        return writer.bytes();
    }

    private static final class Writer implements EncoderContext {
        final boolean json;
        final StringBuilder text = new StringBuilder("{");
        final ByteArrayOutputStream proto = new ByteArrayOutputStream();

        Writer(boolean json) {
            this.json = json;
        }

        @Override
        public EncoderContext add(EncodedField field, int value) {
            if (json) {
                // The builder starts as "{", so a length above 1 means a field is already written
                // and needs a comma: a=1 then b=2 give {"a":1,"b":2}.
                text.append(text.length() > 1 ? "," : "").append('"').append(field.getName()).append("\":").append(value);
            } else {
                // Wire type 0: the field number shifted left by 3, then the value as a varint.
                varint(((ProtoMessage) field.getProperty(ProtoMessage.class)).tag() << 3);
                varint(value);
            }
            return this;
        }

        private void varint(long value) {
            // Writes seven bits per byte, low bits first, with the high bit set while more follow:
            // 300 gives 0xAC then 0x02, and tag 1 gives key 8 in one byte. A negative int is
            // sign-extended to long, so it takes ten bytes.
            while ((value & ~0x7FL) != 0) {
                proto.write((int) (value & 0x7F) | 0x80);
                value >>>= 7;
            }
            proto.write((int) value);
        }

        byte[] bytes() {
            return json ? text.append('}').toString().getBytes(StandardCharsets.UTF_8) : proto.toByteArray();
        }
    }
}
