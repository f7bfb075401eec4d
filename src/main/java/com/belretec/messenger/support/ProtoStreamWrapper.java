package com.belretec.messenger.support;

public final class ProtoStreamWrapper extends com.google.protobuf.f implements ProtoMessageOrBuilder {
    public ProtoStreamWrapper(com.google.protobuf.g message) {
        super(message);
    }
}
