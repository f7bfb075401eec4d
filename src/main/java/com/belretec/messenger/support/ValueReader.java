package com.belretec.messenger.support;

public interface ValueReader {
    short readShort();

    float readFloat();

    double readDouble();

    CompositeReader beginComposite(DataDesc dataDesc);

    boolean readBoolean();

    char readChar();

    int readEnum(DataDesc dataDesc);

    int readInt();

    Object readValue(Deserializer deserializer);

    String readString();

    long readLong();

    boolean readNotNullMark();

    ValueReader readInline(DataDesc dataDesc);

    byte readByte();
}
