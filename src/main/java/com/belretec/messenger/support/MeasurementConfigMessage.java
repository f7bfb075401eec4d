/*
 * A protobuf-lite message with a bit field, a repeated list field and an int field. The protobuf
 * runtime reaches its constructor, message info, default instance and parser through the single
 * dynamicMethod switch.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class MeasurementConfigMessage extends GeneratedMessageLite {
    private int bitField0;
    private ProtobufList entries = ImmutableObjectList.EMPTY_LIST;
    /**
     * Starts at 1 rather than 0, so a fresh instance and the default instance both read 1.
     */
    private int consentStatus = 1;

    private static volatile MessageSchema PARSER;
    private static final MeasurementConfigMessage DEFAULT_INSTANCE;

    static {
        MeasurementConfigMessage defaultInstance = new MeasurementConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MeasurementConfigMessage.class, defaultInstance);
    }

    public static MeasurementConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The runtime's code is shifted to a zero-based index and mapped through EnumOrdinalMap,
        // so the case numbers are mapped values, not the raw argument.
        int ordinal = methodToInvoke - 1;
        switch (EnumOrdinalMap.ordinalMap[ordinal]) {
            case 1:
                return new MeasurementConfigMessage();
            case 2:
                return new ProtoEnumSelector(15);
            case 3:
                Object[] objects = {"", "", EnumVerifiers.ENUM_VERIFIER, "", MeasurementEntry.class};
                MeasurementConfigMessage measurementConfigMessageDefaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(measurementConfigMessageDefaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock ensures only one parser is created when threads
                // race.
                MessageSchema messageSchema = PARSER;
                if (messageSchema == null) {
                    synchronized (MeasurementConfigMessage.class) {
                        messageSchema = PARSER;
                        if (messageSchema == null) {
                            messageSchema = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = messageSchema;
                        }
                    }
                }
                return messageSchema;
            case 6:
                // Reports the message as initialized by returning 1, whatever the field contents.
                return (byte) 1;
            default:
                // Any other mapped value throws NullPointerException through throw null.
                throw null;
        }
    }
}
