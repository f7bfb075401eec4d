/*
 * Subclass of the shaded Tink protobuf h that adds ProtoMessage2. b returns the inherited field d,
 * and clone delegates to g_4.
 */
package com.belretec.messenger.support;

public final class ProtoInputStream extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    public ProtoInputStream(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }

    @Override public com.google.crypto.tink.shaded.protobuf.i b() {
        return d;
    }

    @Override public Object clone() {
        return g_4();
    }
}
