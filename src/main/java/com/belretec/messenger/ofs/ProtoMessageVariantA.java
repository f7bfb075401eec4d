/*
 * Subclass of the shaded protobuf class h that returns its field d from ProtoMessage2.getMessage
 * and answers clone with g_4().
 */
package com.belretec.messenger.ofs;

public final class ProtoMessageVariantA extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    @Override // java.lang.Object
    public final Object clone() {
        return g_4();
    }

    @Override // com.belretec.messenger.support.ProtoMessage2
    public final com.google.crypto.tink.shaded.protobuf.i getMessage() {
        return this.d;
    }

    public ProtoMessageVariantA(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }
}
