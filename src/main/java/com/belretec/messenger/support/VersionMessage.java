/*
 * Protobuf message with a single int field, version_, as field number 1, extending the class i
 * from Tink's shaded protobuf package. A static block creates the default instance and passes it
 * with the class to i.x. m answers requests by index with fixed values, a new instance, a
 * DefaultBuilder, the default instance or a parser that is created lazily.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


public final class VersionMessage extends com.google.crypto.tink.shaded.protobuf.i implements ProtoMessage2 {
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionMessage DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked creation in m publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser PARSER;
    private int version_;

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE exists before any accessor or parse
        // uses it.
        VersionMessage versionMessage = new VersionMessage();
        DEFAULT_INSTANCE = versionMessage;
        com.google.crypto.tink.shaded.protobuf.i.x(VersionMessage.class, versionMessage);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static VersionMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessage parseFrom(CodedInput3 codedInput3, ByteString byteString) throws InvalidProtocolBufferException {
        // Passes the default instance, the bytes and the input to i.v and casts the result.
        return (VersionMessage) com.google.crypto.tink.shaded.protobuf.i.v(DEFAULT_INSTANCE, byteString, codedInput3);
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
        // The incoming index is first converted by ComposerUpdater.toZeroBasedIndex; cases 0 to 6
        // are handled below.
        switch (ComposerUpdater.toZeroBasedIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists version_ as the only field name in the message info.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_"});
            case 3:
                return new VersionMessage();
            case 4:
                return new DefaultBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: a volatile read, then a locked recheck, so racing
                // threads create only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.i.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any index outside 0 to 6 is rejected with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }
}
