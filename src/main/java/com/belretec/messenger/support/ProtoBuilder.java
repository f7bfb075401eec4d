/*
 * Wraps a shaded protobuf message handed to the superclass constructor; b returns the inherited
 * field d, and clone returns whatever g_4 yields.
 */
package com.belretec.messenger.support;

public final class ProtoBuilder extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    public ProtoBuilder(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return this.d;
    }

    @Override
    public final Object clone() {
        return g_4();
    }
}
