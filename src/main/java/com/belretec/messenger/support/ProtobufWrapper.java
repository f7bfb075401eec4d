/*
 * Wraps a Tink shaded protobuf message given at construction; b returns the inherited d field, and
 * clone returns whatever g_4 produces rather than a field-by-field copy.
 */
package com.belretec.messenger.support;

public final class ProtobufWrapper extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    public ProtobufWrapper(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }


    @Override // com.google.crypto.tink.shaded.protobuf.h
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return this.d;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.h
    public final Object clone() {
        return g_4();
    }
}
