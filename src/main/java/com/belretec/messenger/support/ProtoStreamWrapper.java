/*
 * A protobuf lite builder that passes the given message to the library Builder constructor and
 * adds nothing else.
 */
package com.belretec.messenger.support;

public final class ProtoStreamWrapper extends com.google.protobuf.GeneratedMessageLite.Builder implements ProtoMessageOrBuilder {
    public ProtoStreamWrapper(com.google.protobuf.GeneratedMessageLite message) {
        super(message);
    }
}
