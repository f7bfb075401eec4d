/*
 * Reader contract for decoding with kotlinx.serialization descriptors. It has one method per
 * primitive type and String, plus enum, inline, composite and deserializer-driven reads.
 */
package com.belretec.messenger.support;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public interface ValueReader {
    short readShort();

    float readFloat();

    double readDouble();

    CompositeDecoder beginComposite(SerialDescriptor dataDesc);

    boolean readBoolean();

    char readChar();

    int readEnum(SerialDescriptor dataDesc);

    int readInt();

    Object readValue(Deserializer deserializer);

    String readString();

    long readLong();

    boolean readNotNullMark();

    ValueReader readInline(SerialDescriptor dataDesc);

    byte readByte();
}
