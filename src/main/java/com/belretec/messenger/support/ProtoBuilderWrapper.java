/*
 * A builder subclass over the shaded protobuf base. b returns the inherited d, and clone returns
 * the result of the inherited g_4.
 */
package com.belretec.messenger.support;

public final class ProtoBuilderWrapper extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    public ProtoBuilderWrapper(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return d;
    }

    @Override
    public final Object clone() {
        return g_4();
    }
}
