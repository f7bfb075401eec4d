/*
 * A two-string protobuf-lite style message with a label (bit 1) and a description (bit 2), both
 * empty by default. A default instance is registered at class load. dynamicMethod maps ids through
 * TextPairMethodMap to instances, builders, schema info, the default or a lazily built shared
 * parser. It throws UnsupportedOperationException for ids it does not list.
 */
package com.belretec.messenger.support;

public final class TextPairMessage extends ProtoLiteBase {
    private static final TextPairMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private String label = "";
    private String description = "";

    static {
        TextPairMessage textPairMessage = new TextPairMessage();
        DEFAULT_INSTANCE = textPairMessage;
        ProtoLiteBase.registerDefault(TextPairMessage.class, textPairMessage);
    }

    public static void setLabel(TextPairMessage textPairMessage, String str) {
        // The message and the label are checked for null before bit 1 is set.
        textPairMessage.getClass();
        str.getClass();
        textPairMessage.bitField |= 1;
        textPairMessage.label = str;
    }

    public static ReaderWrapper newBuilder() {
        // The result depends on which case id 5 maps to in TextPairMethodMap.indices and is cast
        // to ReaderWrapper.
        return (ReaderWrapper) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static TextPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDescription(TextPairMessage textPairMessage, String str) {
        textPairMessage.getClass();
        textPairMessage.bitField |= 2;
        textPairMessage.description = str;
    }

    @Override // com.belretec.messenger.support.ProtoLiteBase
    public final Object dynamicMethod(int i) {
        // method ids are translated through the generated switch table
        switch (TextPairMethodMap.indices[i - 1]) {
            case 1:
                return new TextPairMessage();
            case 2:
                return new ReaderWrapper(getDefaultInstance());
            case 3:
                return new LiteSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER ensures a single shared parser is
                // created.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (TextPairMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoLiteBase.DefaultParser(DEFAULT_INSTANCE);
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
