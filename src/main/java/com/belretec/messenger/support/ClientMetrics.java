/*
 * Protocol-buffer-lite style message: its default instance is created and registered once when the
 * class loads, and dynamicMethod answers operation codes with a new instance, a builder, schema
 * info, that default instance, a lazily shared parser, or fixed values.
 */
package com.belretec.messenger.support;

public final class ClientMetrics extends MessageTarget {
    private static final ClientMetrics DEFAULT_INSTANCE;
    private AppInfo appInfo_;
    private int bitField0_;
    private int bitField1_;
    private DeviceInfo deviceInfo_;
    /**
     * Volatile so that the double-checked locking in dynamicMethod publishes a fully constructed
     * parser to other threads.
     */
    private static volatile ProtoParser PARSER;

    static {
        ClientMetrics defaultInstance = new ClientMetrics();
        DEFAULT_INSTANCE = defaultInstance;
        MessageTarget.registerDefaultInstance(ClientMetrics.class, defaultInstance);
    }

    public static ClientMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, MessageTarget lite) {
        // i is looked up in ProtoTypeTable.TYPES, so the cases match table entries rather than i
        // itself; an i below 1 or past the table's end fails on the array access.
        switch (ProtoTypeTable.TYPES[i - 1]) {
            case 1:
                return new ClientMetrics();
            case 2:
                return new MessageBuilder(24);
            case 3:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ProtoParser defaultInstanceParser = PARSER;
                if (defaultInstanceParser == null) {
                    synchronized (ClientMetrics.class) {
                        defaultInstanceParser = PARSER;
                        if (defaultInstanceParser == null) {
                            defaultInstanceParser = new MessageTarget.DefaultInstance(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceParser;
                        }
                    }
                }
                return defaultInstanceParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
