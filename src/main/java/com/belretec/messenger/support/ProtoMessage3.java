/*
 * A message type whose shared default instance is created and registered when the class loads.
 * dynamicMethod maps each request through ProtoMethodMap.indices and answers with a new instance,
 * a builder, message info, the default instance, a lazily built parser, the byte 1 or null.
 */
package com.belretec.messenger.support;

public final class ProtoMessage3 extends ProtoMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile ProtoParser parser;
    private int bitField;
    private boolean flagSet;
    private ProtoMessage secondaryField;
    private ProtoMessage primaryField;

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase message) {
        ProtoParser created;
        // i is one-based; 0 would index -1 and throw ArrayIndexOutOfBoundsException.
        switch (ProtoMethodMap.indices[i - 1]) {
            case 1:
                return new ProtoMessage3();
            case 2:
                return new ProtoBuilder2(4);
            case 3:
                return new ProtoMessageInfo(ProtoMessage3.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return ProtoMessage3.DEFAULT_INSTANCE;
            case 5:
                ProtoParser current = ProtoMessage3.parser;
                if (current == null) {
                    synchronized (ProtoMessage3.class) {
                        // The second read under the lock stops two threads that both saw null from
                        // each creating a parser, and volatile makes the stored parser visible to
                        // later unlocked reads.
                        created = ProtoMessage3.parser;
                        if (created == null) {
                            created = new ProtoMessageBase.Lazy(ProtoMessage3.DEFAULT_INSTANCE);
                            ProtoMessage3.parser = created;
                        }
                    }
                    return created;
                }
                return current;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        // DEFAULT_INSTANCE is set before register is called, so cases 3 to 5 never see it null
        // once the class has loaded.
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.register(ProtoMessage3.class, instance);
    }
}
