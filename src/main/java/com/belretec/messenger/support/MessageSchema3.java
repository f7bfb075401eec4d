package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


/**
 * Untyped operations on one protobuf message type. parseInto may throw
 * InvalidProtocolBufferException.
 */
public interface MessageSchema3 {
    public com.google.protobuf.g newInstance();

    public void makeImmutable(Object obj);

    public boolean isInitialized(Object obj);

    public void mergeFrom(Object obj, Object obj2);

    public void parseInto(Object obj, com.google.protobuf.d reader, ExtensionLookup extensions) throws InvalidProtocolBufferException;

    public int getSerializedSize(com.google.protobuf.g message);

    public void writeTo(Object obj, Drawable2 writer);

    public boolean isEqual(com.google.protobuf.g message, Object obj);

    public int computeSize(com.google.protobuf.a message);
}
