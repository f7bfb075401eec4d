/*
 * Message type on LiteMessage that registers a shared default instance at class load.
 * dynamicMethod answers the base class's requests by method number. Those requests cover a new
 * instance, a builder, schema info, the default instance, a lazily created parser and a fixed byte
 * flag.
 */
package com.belretec.messenger.support;

public final class ProtoMessage extends LiteMessage {
    /**
     * volatile so that other threads see the fully built parser stored by dynamicMethod.
     */
    private static volatile MessageParser parser;
    private static final ProtoMessage defaultInstance = new ProtoMessage();
    private int type;
    private int value;
    private int bitField;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // method is 1-based, because ProtoMethodSwitchMap.methods is indexed at method - 1. A
        // method of 0 gives index -1 and throws ArrayIndexOutOfBoundsException.
        switch (ProtoMethodSwitchMap.methods[method - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessageBuilder(2);
            case 3: {
                Object[] objArr = {"", "", ""};
                ProtoMessage instance = ProtoMessage.defaultInstance;
                return new SchemaInfo(instance, "", objArr);
            }
            case 4:
                return ProtoMessage.defaultInstance;
            case 5: {
                // The parser is read once without locking and again under the class lock, so at
                // most one parser is ever created and stored.
                MessageParser current = ProtoMessage.parser;
                if (current == null) {
                    synchronized (ProtoMessage.class) {
                        current = ProtoMessage.parser;
                        if (current == null) {
                            current = new LiteMessage.InstanceParser(ProtoMessage.defaultInstance);
                            ProtoMessage.parser = current;
                        }
                    }
                }
                return current;
            }
            case 6:
                // Case 6 always answers 1 as a byte. Case 7 returns null whatever message is
                // passed.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
