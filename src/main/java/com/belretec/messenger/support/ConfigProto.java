/*
 * Protobuf-lite message with a shared default instance registered when the class loads.
 * invokeMethod answers the runtime's requests by ordinal. Depending on the case, it returns a new
 * instance, a builder, schema info, the default instance, a lazily created parser, the byte 1, or
 * null.
 */
package com.belretec.messenger.support;

public final class ConfigProto extends LiteMessage {
    /**
     * Declared volatile so the double-checked creation in invokeMethod publishes a fully built
     * parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    // Instance field names are resolved reflectively by the message schema.
    private int zzc;
    private ProtoMessageLite zzd;
    private int zze;
    private PayloadMessage zzf;
    private ExtrasMessage zzg;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        LiteMessage.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object invokeMethod(int i) {
        // The argument is 1-based, and EnumIndexMap turns it into the case number. A mapped value
        // with no case, such as 0, throws UnsupportedOperationException.
        switch (EnumIndexMap.ordinalMap[i - 1]) {
            case 1:
                return new ConfigProto();
            case 2:
                return new IndexedBuilder(9);
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                // The lock is taken only when no parser exists yet, and the field is read again
                // inside it so two racing threads build at most one parser.
                if (parser == null) {
                    synchronized (ConfigProto.class) {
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
