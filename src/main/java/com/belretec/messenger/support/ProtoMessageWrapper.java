package com.belretec.messenger.support;

public final class ProtoMessageWrapper extends com.google.protobuf.f implements ProtoMessageAccess {
    public ProtoMessageWrapper(com.google.protobuf.g defaultInstance) {
        super(defaultInstance);
    }
}
