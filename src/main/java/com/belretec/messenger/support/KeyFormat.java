/*
 * Defines a protobuf message on the Tink shaded runtime holding two ints, a key size and a
 * version. A default instance is made at class load and handed with the class to the runtime, and
 * newBuilder, parseFrom and m all start from that instance. m answers numbered requests with an
 * initialization byte, the field layout, new instances, builders, the default instance or a lazily
 * made parser.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.i implements ProtoMessage2 {
    private static final KeyFormat DEFAULT_INSTANCE;

    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private int keySize_;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    private static volatile Parser PARSER;

    static {
        KeyFormat keyFormat = new KeyFormat();
        DEFAULT_INSTANCE = keyFormat;
        com.google.crypto.tink.shaded.protobuf.i.x(KeyFormat.class, keyFormat);
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets the key size to 64 directly on the given message, leaving version as it is.
     */
    public static void setDefaultKeySize(KeyFormat keyFormat) {
        keyFormat.keySize_ = 64;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.l();
    }


    /**
     * Parses the bytes into a KeyFormat using the default instance; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static KeyFormat parseFrom(CodedInput input, ByteString bytes) throws InvalidProtocolBufferException {
        return (KeyFormat) com.google.crypto.tink.shaded.protobuf.i.v(DEFAULT_INSTANCE, bytes, input);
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
    public final Object m(int i) {
        // Codes are first converted by ComposerUpdater.toIndex; any index outside 0 to 6 raises
        // UnsupportedOperationException.
        switch (ComposerUpdater.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Listed in field-number order, keySize_ for field 1 then version_ for field 2.
                Object[] fieldNames = {
                        "keySize_",
                        "version_"
                };
                KeyFormat registry = DEFAULT_INSTANCE;
                return new RawMessageInfo2(registry, "", fieldNames);
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked creation as elsewhere: at most one parser is made, and the
                // volatile field publishes it to other threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.i.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
