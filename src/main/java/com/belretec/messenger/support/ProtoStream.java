/*
 * Subclass of the shaded protobuf h class, built from an i default instance. b returns the
 * inherited d field and clone delegates to g_4.
 */
package com.belretec.messenger.support;

public final class ProtoStream extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return this.d;
    }

    @Override
    public final Object clone() {
        return this.g_4();
    }

    public ProtoStream(com.google.crypto.tink.shaded.protobuf.i defaultInstance) {
        super(defaultInstance);
    }
}
