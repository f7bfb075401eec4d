/*
 * Generated-style message record whose behaviour is supplied through dynamicMethod. A single
 * default instance is built and registered with MessageTarget when the class loads, and a parser
 * is created lazily on first request.
 */
package com.belretec.messenger.support;

public final class ProtoRecord extends MessageTarget {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;
    private String label_ = "";
    private float scale_;
    private int level_;

    @Override // com.belretec.messenger.support.MessageTarget
    public final Object dynamicMethod(int method, MessageTarget other) {
        // method is 1-based: method - 1 indexes methodCases, and the mapped value selects the
        // case. Any mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (ProtoTypeTable.methodCases[method - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new ProtoBuilder(4);
            case 3: {
                Object[] objects = {"", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Uses double-checked locking on the volatile PARSER, so at most one parser is
                // created and published even when threads race here.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageTarget.DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 answers with byte 1, and case 7 returns null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance must be assigned and registered before getDefaultInstance or case 4
        // is used. This static block runs when the class loads, before either can be called.
        ProtoRecord instance = new ProtoRecord();
        DEFAULT_INSTANCE = instance;
        MessageTarget.registerDefaultInstance(ProtoRecord.class, instance);
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
