/*
 * Protobuf message with two int fields, version and key size, built on Tink's shaded lite runtime.
 * A single default instance is created and registered when the class loads, and builders, parsing
 * and the runtime's per-operation requests all go through it. The method m answers those requests
 * by index, and the parser it returns is created lazily and then shared.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


public final class KeyFormatProto extends com.google.crypto.tink.shaded.protobuf.i implements ProtoMessage2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Volatile so the double-checked creation in m publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;

    private static final KeyFormatProto DEFAULT_INSTANCE;
    static {
        KeyFormatProto keyFormatProto = new KeyFormatProto();
        DEFAULT_INSTANCE = keyFormatProto;
        // Registers the default instance with the runtime before any builder or parser asks for
        // it.
        com.google.crypto.tink.shaded.protobuf.i.x(KeyFormatProto.class, keyFormatProto);
    }

    private int keySize_;
    private int version_;

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeySize(KeyFormatProto keyFormatProto, int keySize) {
        keyFormatProto.keySize_ = keySize;
    }

    public static KeyFormatProtoBuilder newBuilder() {
        return (KeyFormatProtoBuilder) DEFAULT_INSTANCE.l();
    }

    public static KeyFormatProto parseFrom(CodedInput input, ByteString data) throws InvalidProtocolBufferException {
        return (KeyFormatProto) com.google.crypto.tink.shaded.protobuf.i.v(DEFAULT_INSTANCE, data, input);
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h a() {
        return t();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return o();
    }

    @Override
    public final Object m(int method) {
        // Index 2 describes the field layout in the order version_, keySize_; 3 to 6 return a new
        // message, a new builder, the shared default and the shared parser; any index past 6
        // throws.
        switch (ComposerUpdater.toZeroBasedIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"version_", "keySize_"};
                KeyFormatProto keyFormatProto = DEFAULT_INSTANCE;
                return new RawMessageInfo2(keyFormatProto, "", objArr);
            case 3:
                return new KeyFormatProto();
            case 4:
                return new KeyFormatProtoBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating a parser.
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.i.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
