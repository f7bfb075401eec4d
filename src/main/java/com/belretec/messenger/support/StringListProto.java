/*
 * Protobuf-lite style message with a string name and one repeated list. A shared default instance
 * is registered when the class loads. dispatch answers numbered requests for a new instance,
 * schema info, the default instance, a parser and more.
 */
package com.belretec.messenger.support;

public final class StringListProto extends LiteMessage {
    private static volatile MessageParser zzd;
    private static final StringListProto zzc = new StringListProto();
    private int zze;
    private String zzf = "";
    /**
     * Starts as the shared immutable empty list, so it must be copied before any in-place change.
     */
    private ProtoList zzg = ImmutableObjectList.EMPTY_LIST;

    static {
        LiteMessage.registerDefault(StringListProto.class, zzc);
    }

    public static StringListProto getDefaultInstance() {
        return zzc;
    }

    @Override // com.belretec.messenger.support.LiteMessage
    public final Object dispatch(int i) {
        // i is 1-based. A mapped value with no case ends in throw null, which raises a
        // NullPointerException.
        switch (StringListOrdinals.VALUES[i - 1]) {
            case 1:
                return new StringListProto();
            case 2:
                // Unlike ConfigProto2, this request returns a new ProtoEnumSelector(17) rather
                // than a builder over the default instance.
                return new ProtoEnumSelector(17);
            case 3:
                {
                    Object[] schema = {"", "", "", ListEntryMessage.class};
                    StringListProto defaultInstance = StringListProto.zzc;
                    return new MessageSchemaInfo(defaultInstance, "",
                            schema);
                }
            case 4:
                return StringListProto.zzc;
            case 5:
                {
                    MessageParser parser = StringListProto.zzd;
                    // Double-checked locking on the volatile zzd, so concurrent first calls share
                    // a single parser.
                    if (parser == null) {
                        synchronized (StringListProto.class) {
                            parser = StringListProto.zzd;
                            if (parser == null) {
                                parser = new LiteMessage.DefaultParser(StringListProto.zzc);
                                StringListProto.zzd = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final String getName() {
        return zzf;
    }

    public final ProtoList getItems() {
        return zzg;
    }
}
