/*
 * A lite message type with one shared default instance, created in the static initializer.
 * dynamicMethod answers each numbered request by returning a new instance, a LiteBuilder, the
 * field layout as MessageInfo, the default instance, a lazily built parser, the byte 1 or null.
 */
package com.belretec.messenger.support;

public final class ProtoMessage5 extends LiteMessage {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    // Message fields, accessed through the message info rather than directly.
    private int bitField0;
    private boolean boolField1;
    private boolean boolField2;
    private int intField1;
    private int intField2;
    private int intField3;
    private float floatField;

    static {
        ProtoMessage5 instance = new ProtoMessage5();
        DEFAULT_INSTANCE = instance;
        // Registration runs once at class load, so the instance is in place before
        // getDefaultInstance can be called.
        LiteMessage.registerDefaultInstance(ProtoMessage5.class, instance);
    }

    public static ProtoMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number counts from 1, so it is shifted down to index MethodSwitchMap.values;
        // an entry outside cases 1 to 7 throws UnsupportedOperationException.
        switch (MethodSwitchMap.values[method - 1]) {
            case 1:
                return new ProtoMessage5();
            case 2:
                return new LiteBuilder(4);
            case 3:
                EnumVerifier secondary = EnumVerifier.SECONDARY;
                EnumVerifier primary = EnumVerifier.PRIMARY;
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", primary, "", secondary, "", EnumVerifier.TERTIARY, "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // PARSER is volatile and checked again under the class lock, so concurrent first
                // calls build one parser and later calls skip the lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage5.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
