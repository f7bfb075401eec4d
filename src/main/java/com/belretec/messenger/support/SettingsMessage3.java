/*
 * Protobuf-lite style message whose behaviour is reached through dynamicMethod, a switch on codes
 * mapped through ProtoMethodTable.order. It yields new instances, a builder, schema info, the
 * shared default instance and a lazily built parser. The static block creates the default instance
 * and registers it with ProtoMessageBase before any lookup can use it.
 */
package com.belretec.messenger.support;

public final class SettingsMessage3 extends ProtoMessageBase {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;

    private DeviceSettings deviceSettings;
    private NetworkSettings networkSettings;
    private int mode_;
    private LevelSettings level_;
    private float scale_;
    private int version_;

    public SettingsMessage3() {
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase argument) {
        // The argument i is 1-based, so order is indexed at i - 1.
        switch (ProtoMethodTable.order[i - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new ProtoBuilder(1);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each building a parser.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (SettingsMessage3.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ProtoMessageBase.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            case 6:
                // Reports the message as initialized (1) on every call.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage3 defaultInstance = new SettingsMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(SettingsMessage3.class, defaultInstance);
    }
}
