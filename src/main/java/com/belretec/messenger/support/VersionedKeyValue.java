/*
 * Protobuf message holding an int version (field 1) and a byte-string key value (field 2), built
 * on Tink's shaded protobuf runtime. The static initializer creates a single default instance,
 * which newBuilder, parseFrom and m all rely on. The static setters and clearVersion change the
 * given instance in place and return nothing.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


public final class VersionedKeyValue extends com.google.crypto.tink.shaded.protobuf.i implements ProtoMessage2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Created at most once by m. volatile makes a parser written under the lock visible to threads
     * that read it without locking.
     */
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;

    private int version_;
    /**
     * Starts as ByteString.EMPTY, so getKeyValue returns an empty value rather than null until it
     * is set.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        com.google.crypto.tink.shaded.protobuf.i.x(VersionedKeyValue.class, versionedKeyValue);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, BytesValue bytesValue) {
        // getClass throws NullPointerException when the message is null, so a null target fails
        // before any field is written.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = bytesValue;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.l();
    }

    public static VersionedKeyValue parseFrom(CodedInput codedInput, ByteString byteString) throws InvalidProtocolBufferException {
        return (VersionedKeyValue) com.google.crypto.tink.shaded.protobuf.i.v(DEFAULT_INSTANCE, byteString, codedInput);
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.h a() {
        return t();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.i b() {
        return o();
    }

    @Override // com.google.crypto.tink.shaded.protobuf.i
    public final Object m(int i) {
        // Each ordinal returns one fixed result: a constant byte, null, the field-name table, a
        // fresh instance, a builder, the shared default instance or the parser. Any ordinal past 6
        // throws UnsupportedOperationException.
        switch (ComposerUpdater.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the two field names in the same order as their field numbers, version_
                // first.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: PARSER is read again inside the lock so that two
                    // threads racing past the first null check do not each create a parser.
                    synchronized (VersionedKeyValue.class) {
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
