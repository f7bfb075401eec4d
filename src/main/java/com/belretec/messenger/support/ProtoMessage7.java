/*
 * Defines a message type whose behaviour MessageTarget reaches through dynamicMethod with an
 * operation code. That method returns new instances, builders, message info, the shared default
 * instance or a parser. The static initializer registers the single default instance with
 * MessageTarget when the class loads. The parser is created lazily and then cached in a volatile
 * field.
 */
package com.belretec.messenger.support;

public final class ProtoMessage7 extends MessageTarget {
    private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
    private static volatile MessageParser PARSER;
    private BodyMessage body;
    private int bitField0;
    private int flags;
    private HeaderMessage header;

    static {
        ProtoMessage7 protoMessage7 = DEFAULT_INSTANCE;
        MessageTarget.registerDefaultInstance(ProtoMessage7.class, protoMessage7);
    }

    public static ProtoMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, MessageTarget target) {
        // The code is shifted to a zero-based index into ProtoTypeTable.methodOrdinals; ordinals
        // outside 1 to 7 throw UnsupportedOperationException.
        switch (ProtoTypeTable.methodOrdinals[i - 1]) {
            case 1:
                return new ProtoMessage7();
            case 2:
                return new ProtoBuilder2(16);
            case 3: {
                Object[] objects = {"", "", "", ""};
                ProtoMessage7 protoMessage7 = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(protoMessage7, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock keeps two racing threads from both
                    // creating a parser. Because the field is volatile, other threads see the
                    // parser fully built.
                    synchronized (ProtoMessage7.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageTarget.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
