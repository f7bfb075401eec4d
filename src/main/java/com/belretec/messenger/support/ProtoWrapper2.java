/*
 * Subclass of h implementing ProtoMessage2 that takes an i at construction. clone returns g_4()'s
 * result and b returns the inherited field d.
 */
package com.belretec.messenger.support;

public final class ProtoWrapper2 extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    public ProtoWrapper2(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return g_4();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return this.d;
    }
}
