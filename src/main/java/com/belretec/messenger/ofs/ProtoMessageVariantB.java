/*
 * Same shape as the other variant: extends h, returns field d from getMessage and answers clone
 * with g_4().
 */
package com.belretec.messenger.ofs;

public final class ProtoMessageVariantB extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    @Override // java.lang.Object
    public final Object clone() {
        return g_4();
    }

    @Override // com.belretec.messenger.support.ProtoMessage2
    public final com.google.crypto.tink.shaded.protobuf.i getMessage() {
        return this.d;
    }

    public ProtoMessageVariantB(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }
}
