/*
 * Protobuf-lite message with two string fields and a bit field, following the GeneratedMessageLite
 * pattern. One shared default instance is created and registered when the class loads. The runtime
 * then calls dynamicMethod to get new instances, builders, schema info, the default instance or a
 * lazily created parser.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name_ = "";
    private String description_ = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The runtime's code i is 1-based and is mapped through MethodSwitchMap before dispatch. A
        // mapped value with no case throws NullPointerException.
        switch (MethodSwitchMap.table[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new MessageBuilder(9);
            case 3:
                return new MessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Uses double-checked locking on the volatile PARSER, so concurrent first calls
                // create only one DefaultParser and later calls skip the lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        MessageParser parser2 = PARSER;
                        parser = parser2;
                        if (parser2 == null) {
                            MessageParser parser3 = new GeneratedMessageLite.DefaultParser(ConfigMessage.DEFAULT_INSTANCE);
                            PARSER = parser3;
                            parser = parser3;
                        }
                    }
                }
                return parser;
            case 6:
                // Always reports the message as initialized, whatever its field values.
                return (byte) 1;
            default:
                throw new NullPointerException();
        }
    }
}
