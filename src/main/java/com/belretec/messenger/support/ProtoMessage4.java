/*
 * Message type built on ProtoBase that keeps one shared default instance, registered with the base
 * class in the static block. The base class calls dispatch with an operation code, and dispatch
 * returns a new instance, a builder, schema info, the default instance or a lazily created parser.
 */
package com.belretec.messenger.support;

public final class ProtoMessage4 extends ProtoBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private ProtoHeader header;
    private String title_ = "";
    private String subtitle_ = "";
    private ProtoMessage5 body;
    private long timestamp;
    private ProtoFooter footer;

    static {
        ProtoMessage4 protoMessage = new ProtoMessage4();
        DEFAULT_INSTANCE = protoMessage;
        registerDefaultInstance(ProtoMessage4.class, protoMessage);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the operation requested by the base message class
    @Override
    public final Object dispatch(int i) {
        // The operation code is 1-based because i is shifted before indexing VALUES. An i of 0
        // throws ArrayIndexOutOfBoundsException before any case runs.
        switch (OperationSwitchMap.VALUES[i - 1]) {
            case 1:
                return new ProtoMessage4();
            case 2:
                return new MessageBuilder(6);
            case 3:
                Object[] objArr = {"", "", "", "", "", "", ""};
                ProtoMessage4 protoMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it. This way only one DefaultParser is created even when several
                // threads race here first.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessage4.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtoBase.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
