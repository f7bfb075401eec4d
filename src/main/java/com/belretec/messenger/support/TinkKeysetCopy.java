/*
 * Same shape as TinkKeyset: the message goes to the inherited constructor, b returns the inherited
 * field d, and clone returns the result of the inherited g_4.
 */
package com.belretec.messenger.support;

public final class TinkKeysetCopy extends com.google.crypto.tink.shaded.protobuf.h implements ProtoMessage2 {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return d;
    }

    @Override
    public final Object clone() {
        return g_4();
    }

    public TinkKeysetCopy(com.google.crypto.tink.shaded.protobuf.i message) {
        super(message);
    }
}
