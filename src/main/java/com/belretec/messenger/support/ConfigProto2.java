/*
 * Protobuf-lite style message holding a timestamp, string fields, nested settings, rules, target,
 * range and policy messages, and several repeated lists. Presence of singular fields is tracked as
 * bits in zze, and unset nested messages read back as their type's default instance. dispatch
 * answers numbered requests for a new instance, a builder, schema info, the default instance, a
 * parser or a byte. A single shared default instance is registered with LiteMessage when the class
 * loads and also backs the builder.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class ConfigProto2 extends LiteMessage {
    /**
     * Parser created lazily in dispatch. It is volatile so that a parser published by one thread
     * is seen fully built by others.
     */
    private static volatile MessageParser zzd;
    private static final ConfigProto2 zzc = new ConfigProto2();
    private int zze;
    private long zzf;
    private int zzh;
    private boolean zzm;
    private SettingsMessage zzr;
    private RulesMessage zzs;
    private TargetMessage zzt;
    private RangeMessage zzu;
    private PolicyMessage zzv;
    private String zzg = "";
    /**
     * zzi, zzj, zzk, zzn and zzo all start as the same immutable empty list. No list may be
     * changed in place before it is copied, as setEntry does.
     */
    private ProtoList zzi = ImmutableObjectList.EMPTY_LIST;
    private ProtoList zzj = zzi;
    private ProtoList zzk = zzi;
    private String zzl = "";
    private ProtoList zzn = zzi;
    private ProtoList zzo = zzn;
    private String zzp = "";
    private String zzq = "";

    static {
        LiteMessage.registerDefault(ConfigProto2.class, zzc);
    }

    /**
     * Resets the extras to the shared empty list rather than clearing the current one, which also
     * works when that list is immutable.
     */
    public static void clearExtras(ConfigProto2 configProto2) {
        configProto2.zzk = ImmutableObjectList.EMPTY_LIST;
    }

    public static void setEntry(ConfigProto2 configProto2, int index, ConfigEntry entry) {
        ProtoList entries = configProto2.zzj;
        // An immutable list, including the shared empty one, is replaced by a mutable copy whose
        // capacity is double its size; for example, 4 entries give room for 8.
        if (!((AbstractProtoList) entries).isMutable) {
            configProto2.zzj = entries.mutableCopyWithCapacity(entries.size() << 1);
        }
        configProto2.zzj.set(index, entry);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) zzc.createBuilder();
    }

    public static ConfigProto2 getDefaultInstance() {
        return zzc;
    }

    public static ConfigProto2 defaultInstance() {
        return zzc;
    }

    /**
     * Falls back to TargetMessage's default instance when no target is set, instead of returning
     * the null field.
     */
    public final TargetMessage getTarget() {
        TargetMessage target = this.zzt;
        return target == null ? TargetMessage.getDefaultInstance() : target;
    }

    public final String getKey() {
        return zzg;
    }

    public final String getCode() {
        return zzp;
    }

    public final List getExtras() {
        return zzk;
    }

    public final ProtoList getExtraItems() {
        return zzo;
    }

    public final ProtoList getItems() {
        return zzn;
    }

    public final ProtoList getValues() {
        return zzi;
    }

    /**
     * Presence bits in zze: 1 is timestamp, 2 is key, 0x80 is settings and 0x200 is target. A
     * getter for an unset field returns its default value rather than failing.
     */
    public final boolean hasSettings() {
        return (zze & 0x80) != 0;
    }

    public final boolean hasKey() {
        return (zze & 2) != 0;
    }

    public final boolean hasTarget() {
        return (zze & 0x200) != 0;
    }

    public final boolean hasTimestamp() {
        return (zze & 1) != 0;
    }

    /**
     * The request number i is 1-based because it indexes ConfigProtoOrdinals.VALUES at i - 1, so i
     * = 0 throws ArrayIndexOutOfBoundsException. A mapped value with no case ends in throw null,
     * which raises a NullPointerException.
     */
    @Override // com.belretec.messenger.support.LiteMessage
    public final Object dispatch(int i) {
        switch (ConfigProtoOrdinals.VALUES[i - 1]) {
            case 1:
                return new ConfigProto2();
            case 2:
                return new ConfigBuilder(getDefaultInstance());
            case 3:
                {
                    Object[] schema = {"", "", "", "", "", ScopeMessage.class, "", ConfigEntry.class, "", BindingMessage.class,
                            "", "", "", PropertyMessage.class, "", KeyMessage.class, "", "", "", "", "", "",
                            ""};
                    ConfigProto2 defaultInstance = ConfigProto2.zzc;
                    return new MessageSchemaInfo(defaultInstance,
                            "",
                            schema);
                }
            case 4:
                return ConfigProto2.zzc;
            case 5:
                {
                    MessageParser parser = ConfigProto2.zzd;
                    // Double-checked locking. The unsynchronized read skips the lock once the
                    // parser is set, and the second read inside the lock stops two threads from
                    // each creating a parser.
                    if (parser == null) {
                        synchronized (ConfigProto2.class) {
                            parser = ConfigProto2.zzd;
                            if (parser == null) {
                                parser = new LiteMessage.DefaultParser(ConfigProto2.zzc);
                                ConfigProto2.zzd = parser;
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

    public final int getItemCount() {
        return zzn.size();
    }

    /**
     * Indexes zzj directly, so an index outside 0 to getEntryCount() - 1 throws from the list.
     */
    public final ConfigEntry getEntry(int index) {
        return (ConfigEntry) zzj.get(index);
    }

    public final int getEntryCount() {
        return zzj.size();
    }

    public final long getTimestamp() {
        return zzf;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.zzr;
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }
}
