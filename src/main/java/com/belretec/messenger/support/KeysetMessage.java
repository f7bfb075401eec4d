/*
 * A protobuf-lite message with a name, a message list and a flag; the protobuf runtime drives it
 * through dynamicMethod, which maps an operation number through OperationSwitchMap to build
 * instances, describe fields, return the default and supply a shared parser.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class KeysetMessage extends GeneratedMessageLite {
    private static final KeysetMessage DEFAULT_INSTANCE;
    private static volatile MessageSchema PARSER;
    private int bitField;
    private String name = "";
    private MessageList items = ArrayMessageList.EMPTY;
    private boolean enabled;

    static {
        KeysetMessage defaultInstance = new KeysetMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering lets the runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(KeysetMessage.class, defaultInstance);
    }

    public static KeysetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // Operations are one-based, hence the subtraction; an unmapped entry falls to default,
        // where throw null raises a NullPointerException.
        switch (OperationSwitchMap.ordinals[operation - 1]) {
            case 1:
                return new KeysetMessage();
            case 2:
                return new ProtoEnumSelector(6);
            case 3: {
                Object[] values = new Object[]{"", "", "", ConfigMessage.class, ""};
                KeysetMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", values);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageSchema parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once set, and the
                // recheck inside ensures concurrent callers create and publish only one parser.
                if (parser == null) {
                    synchronized (KeysetMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final String getName() {
        return name;
    }
}
