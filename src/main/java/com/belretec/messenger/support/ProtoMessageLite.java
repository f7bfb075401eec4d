/*
 * A lite protobuf message whose runtime operations all go through dynamicMethod. That method maps
 * the requested operation through EnumIndexMap.ordinalMap and returns a new instance, a builder,
 * message info, the shared default instance or a lazily built parser.
 */
package com.belretec.messenger.support;

public final class ProtoMessageLite extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final ProtoMessageLite DEFAULT_INSTANCE;

    private ProtoList unknownFields = ProtoLists.EMPTY;

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering at class load lets lookups by class find this default instance.
        LiteMessage.registerDefaultInstance(ProtoMessageLite.class, defaultInstance);
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (EnumIndexMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new ProtoMessageLite();
            case 2:
                return new MessageBuilder(2);
            case 3:
                Object[] objects = new Object[]{"", EntryMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Object parser = PARSER;
                if (parser == null) {
                    // Double-checked creation: the volatile field lets other threads see a fully
                    // built parser, and the second read under the class lock stops two threads
                    // each building one.
                    synchronized (ProtoMessageLite.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = (MessageParser) parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any mapped value outside 1 to 7 is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
