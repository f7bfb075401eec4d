/*
 * Protobuf-lite message with an optional int field and an optional long field, each with a
 * presence bit in bitField0_. The static setters write a field and set its bit, and the has
 * methods test those bits. The getters return the stored value, which is 0 when the field is
 * unset. dynamicMethod answers the lite runtime's requests for instances, builders, message info,
 * the default instance, a lazily created parser and the initialized flag.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoConfigMessage extends GeneratedMessageLite {
    /**
     * Volatile so the double-checked creation in dynamicMethod publishes the parser safely to
     * other threads.
     */
    private static volatile MessageSchema PARSER;
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    private int bitField0_;
    private int intValue_;
    private long longValue_;

    static {
        // Runs once at class load, so the runtime can look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static void setIntValue(ProtoConfigMessage protoConfigMessage, int value) {
        // Bit 1 marks intValue_ as present.
        protoConfigMessage.bitField0_ |= 1;
        protoConfigMessage.intValue_ = value;
    }

    public static void setLongValue(ProtoConfigMessage protoConfigMessage, long value) {
        // Bit 2 marks longValue_ as present; after both setters, bitField0_ is 3.
        protoConfigMessage.bitField0_ |= 2;
        protoConfigMessage.longValue_ = value;
    }

    public static LiteMessageBuilder newBuilder() {
        return (LiteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted to zero-based before the lookup in EnumOrdinalMap, and the
        // mapped number picks the case.
        switch (EnumOrdinalMap.ordinalMap[i - 1]) {
            case 1:
                return new ProtoConfigMessage();
            case 2:
                return new LiteMessageBuilder(getDefaultInstance());
            case 3:
                {
                    Object[] objects = {"", "", ""};
                    ProtoConfigMessage defaultInstance = DEFAULT_INSTANCE;
                    return new RawMessageInfo(defaultInstance, "", objects);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                {
                    MessageSchema messageSchema = PARSER;
                    // Double-checked locking: the lock is taken only while PARSER is null, and the
                    // recheck inside means only one parser is created.
                    if (messageSchema == null) {
                        synchronized (ProtoConfigMessage.class) {
                            messageSchema = PARSER;
                            if (messageSchema == null) {
                                messageSchema = new GeneratedMessageLite.DefaultParser(DEFAULT_INSTANCE);
                                PARSER = messageSchema;
                            }
                        }
                    }
                    return messageSchema;
                }
            case 6:
                // Byte 1 reports the message as initialized.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getIntValue() {
        return this.intValue_;
    }

    public final long getLongValue() {
        return this.longValue_;
    }

    public final boolean hasLongValue() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasIntValue() {
        return (this.bitField0_ & 1) != 0;
    }
}
