/*
 * Protobuf-lite message holding a session info, a config and a repeated items list, with bitField0
 * marking which singular fields are set. The static block creates and registers the default
 * instance. dynamicMethod then serves new instances, builders, schema info, the default, and a
 * lazily built parser by operation code. The static helpers write fields on the message they are
 * given.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public final class SessionMessage extends LiteMessage {

    private static final SessionMessage DEFAULT_INSTANCE;

    static {
        SessionMessage instance = new SessionMessage();
        DEFAULT_INSTANCE = instance;
        // Runs once, during class initialisation, so the default is registered before any other
        // use of the class.
        LiteMessage.registerDefault(SessionMessage.class, instance);
    }

    private SessionInfo sessionInfo;
    private SessionConfig config;
    /**
     * Starts as the shared default list. addAllItems swaps it for the result of withCapacity
     * before adding, whenever the list is not modifiable.
     */
    private ProtoList items =
            ProtoListDefaults.DEFAULT;
    /**
     * setSessionInfo sets bit 1 here to mark sessionInfo as present.
     */
    private int bitField0;

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The code is first mapped through ordinalMap at index methodToInvoke - 1. A code out of
        // that array's range throws ArrayIndexOutOfBoundsException, and a mapped value outside 1
        // to 7 throws UnsupportedOperationException.
        switch (EnumIndexMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new SessionMessage();
            case 2:
                return new SessionMessageBuilder(getDefaultInstance());
            case 3:
                Object[] objects =
                        {
                                "",
                                "",
                                "",
                                "",
                                SettingsMessage2.class
                        };
                String info =
                        "";
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Object parser = PARSER;
                // Double-checked locking: PARSER is read without the lock and read again inside
                // it, so racing threads store only one DefaultParser. Because PARSER is volatile,
                // the stored parser is visible to other threads.
                if (parser == null) {
                    synchronized (SessionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser(
                                    DEFAULT_INSTANCE);
                            PARSER = (MessageParser) parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SessionMessageBuilder newBuilder() {
        return (SessionMessageBuilder) ((LiteMessageBuilder) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    public static void setSessionInfo(SessionMessage message, SessionInfo value) {
        // getClass serves as a null check, so a null message throws NullPointerException before
        // any field is written.
        message.getClass();
        message.sessionInfo = value;
        // The bit is set even when value is null; value itself is not checked here.
        message.bitField0 |= 1;
    }

    public static void addAllItems(SessionMessage message, ArrayList values) {
        ProtoList tmp = message.items;
        if (!tmp.isModifiable()) {
            int size = tmp.size();
            // Requested capacity is 10 for an empty list and double the size otherwise; for
            // example, a size of 6 asks for 12.
            message.items = tmp.withCapacity(size == 0 ? 10 : size << 1);
        }
        ListSupport.addAll(values, message.items);
    }

    private static volatile MessageParser PARSER;
}
