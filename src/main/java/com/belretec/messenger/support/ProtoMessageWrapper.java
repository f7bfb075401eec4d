/*
 * A protobuf-lite builder that starts from the given default instance and adds no behaviour of its
 * own.
 */
package com.belretec.messenger.support;

public final class ProtoMessageWrapper extends com.google.protobuf.GeneratedMessageLite.Builder implements ProtoMessageAccess {
    public ProtoMessageWrapper(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
