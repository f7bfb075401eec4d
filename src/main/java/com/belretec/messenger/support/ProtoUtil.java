/*
 * Static helpers for lite protocol buffer messages: one merges two messages of the same type into
 * a new message, and one folds a long into an int hash. It also holds a shared UTF-8 charset and
 * an empty byte array.
 */
package com.belretec.messenger.support;

import com.google.android.gms.internal.clearcut.zzco;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // The array has zero length, so neither size check below throws.
        int length = EMPTY_BYTES.length;
        if (length < 0) {
            throw new IllegalArgumentException(new zzco("CodedInputStream encountered an embedded string or message which claimed to have negative size."));
        }
        if (length > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(zzco.a());
        }
    }

    public static LiteMessage mergeFrom(Object message, Object other) {
        LiteMessage liteMessage = (LiteMessage) message;
        ClearcutMessage source = (ClearcutMessage) liteMessage;
        // The builder comes from source.dispatch(5) and is first loaded with the first message's
        // own fields.
        ClearcutMessageBuilder builder = (ClearcutMessageBuilder) source.dispatch(5);
        builder.mergeFrom(source);
        LiteMessage otherMessage = (LiteMessage) other;
        // The second message is merged only if it is an instance of the builder's default-instance
        // class. Its fields are applied after the first message's fields.
        if (builder.defaultInstance.getClass().isInstance(otherMessage)) {
            builder.mergeFrom((ClearcutMessage) (AbstractLiteMessage) otherMessage);
            return builder.build();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32 bits and keeps the low half. For 4294967298 (2^32
        // + 2) this gives 1 ^ 2 = 3, and for -1 it gives 0.
        return (int) ((value >>> 32) ^ value);
    }
}
