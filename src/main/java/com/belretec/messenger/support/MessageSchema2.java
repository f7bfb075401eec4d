/*
 * Schema contract for protobuf-style messages: creating, freezing, merging from bytes or another
 * message, equality, hashing and initialization checks. mergeFromBytes reads data between position
 * and limit and can throw zzco.
 */
package com.belretec.messenger.support;

import com.google.android.gms.internal.clearcut.zzco;

public interface MessageSchema2 {
    Object newInstance();

    void makeImmutable(Object message);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, DecodeRegisters registers) throws zzco;

    boolean messageEquals(SchemaMessage message, Object other);

    int messageHashCode(SchemaMessage message);

    void mergeFrom(SchemaMessage message, SchemaMessage other);

    boolean isInitialized(Object message);
}
