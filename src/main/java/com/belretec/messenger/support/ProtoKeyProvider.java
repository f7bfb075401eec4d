/*
 * Extends ProtoMessageContract with one accessor returning a message from Tink's shaded protobuf
 * package.
 */
package com.belretec.messenger.support;

public interface ProtoKeyProvider extends ProtoMessageContract {
    com.google.crypto.tink.shaded.protobuf.h getProto();
}
