/*
 * Contract for reading protobuf field values from an encoded source. getTag and getFieldNumber
 * expose the current field, and scalar readers return a single value. List readers return nothing,
 * so their results can reach the caller only through the target list passed in, which must
 * therefore accept additions. Message, group and map readers also take a schema or map metadata
 * plus an extension registry.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.util.List;

public interface ProtoReader {
    int getFieldNumber();

    /**
     * The bytes and string list readers declare InvalidProtocolBufferException, while several
     * primitive list readers such as readBoolList declare no checked exception.
     */
    void readBytesList(List target) throws InvalidProtocolBufferException;

    void readStringList(List target) throws InvalidProtocolBufferException;

    void readBoolList(List target);

    /**
     * Scalar readers declare only InvalidWireTypeException, while readBytes declares the broader
     * InvalidProtocolBufferException.
     */
    int readInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    /**
     * The map, message, group and skip operations declare both the standard protobuf
     * InvalidProtocolBufferException and the separate shaded Tink class of the same name, so
     * callers must handle both types.
     */
    void readMap(ProtoMapField target, ProtoMapMetadata metadata, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    /**
     * Returns a boolean rather than void, so the caller can act on the outcome of the skip.
     */
    boolean skipField() throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    int readUInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readStringListRequireUtf8(List target) throws InvalidProtocolBufferException;

    void readDoubleList(List target);

    long readInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    String readString() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readFloatList(List target);

    void readMessageList(List target, MessageSchema schema, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    int getTag();

    void readEnumList(List target);

    long readUInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    long readSInt64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readFixed32List(List target);

    void readFixed64List(List target);

    void readInt32List(List target);

    void readGroupList(List target, MessageSchema schema, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    int readSInt32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    boolean readBool() throws InvalidProtocolBufferException.InvalidWireTypeException;

    /**
     * Returns an untyped Object, so callers must cast the result themselves.
     */
    Object readMessage(MessageSchema schema, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    Object readGroup(MessageSchema schema, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException,
            com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    long readFixed64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readInt64List(List target);

    int readFixed32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSFixed32List(List target);

    void readSFixed64List(List target);

    ByteStrings readBytes() throws InvalidProtocolBufferException;

    double readDouble() throws InvalidProtocolBufferException.InvalidWireTypeException;

    float readFloat() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readSInt32List(List target);

    void readSInt64List(List target);

    int readSFixed32() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readUInt32List(List target);

    int readEnum() throws InvalidProtocolBufferException.InvalidWireTypeException;

    long readSFixed64() throws InvalidProtocolBufferException.InvalidWireTypeException;

    void readUInt64List(List target);

    String readStringRequireUtf8() throws InvalidProtocolBufferException.InvalidWireTypeException;
}
