/*
 * Protobuf-lite message with a label, a sequence number, a settings submessage, several boolean
 * flags and a repeated list of ConfigMessage2 items. Which optional fields are present is kept as
 * bits in bitFlags. The static setters change an instance in place. h looks up an ordinal in
 * MessageTypeTable.ORDINAL_TABLE and returns one of six results: a new instance, a ProtoWrapper3,
 * a Vc3 made from the default instance, the default instance, the shared parser, or the byte 1.
 */
package com.belretec.messenger.support;

public final class RepeatedItemMessage2 extends nb3 {
    /**
     * Created lazily in h case 5; volatile makes the parser, once published by one thread, visible
     * to the others.
     */
    private static volatile Cc3 parser;
    /**
     * Presence bits: setLabel sets 2, hasTitle reads 1, hasThreshold reads 8 and hasExtra reads
     * 64.
     */
    private int bitFlags;
    private boolean dirty;
    private boolean enabled;
    private boolean locked;
    private int sequence;
    private SettingsMessage settings;
    private boolean visible;
    private static final RepeatedItemMessage2 defaultInstance = new RepeatedItemMessage2();
    private String label = "";
    private ProtoList items = ImmutableObjectList.EMPTY_LIST;

    static {
        // Registers defaultInstance with nb3. Static initializers run in textual order, so
        // defaultInstance is already assigned when this runs.
        nb3.k(RepeatedItemMessage2.class, defaultInstance);
    }

    public static void setItem(RepeatedItemMessage2 repeatedItemMessage2, int i, ConfigMessage2 configMessage2) {
        ProtoList protoList = repeatedItemMessage2.items;
        // A list that is not mutable is swapped for a copy with twice its size as capacity before
        // the write, so a 3-item list gets capacity 6. set still needs i to lie within the current
        // size.
        if (!((MutableProtoList) protoList).mutable) {
            repeatedItemMessage2.items = protoList.copyWithCapacity(protoList.size() << 1);
        }
        repeatedItemMessage2.items.set(i, configMessage2);
    }

    public static void setLabel(RepeatedItemMessage2 repeatedItemMessage2, String str) {
        // Records in bitFlags that the label is present, then stores it.
        repeatedItemMessage2.bitFlags |= 2;
        repeatedItemMessage2.label = str;
    }

    public static ProtoWrapper3 newBuilder() {
        return (ProtoWrapper3) defaultInstance.l();
    }

    public static RepeatedItemMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean hasThreshold() {
        return (this.bitFlags & 8) != 0;
    }

    public final boolean hasTitle() {
        return (this.bitFlags & 1) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitFlags & 64) != 0;
    }

    @Override
    public final Object h(int i) {
        // Ordinals start at 1, so i - 1 indexes the table.
        switch (MessageTypeTable.ORDINAL_TABLE[i - 1]) {
            case 1:
                return new RepeatedItemMessage2();
            case 2:
                return new ProtoWrapper3(getDefaultInstance());
            case 3:
                return new Vc3(defaultInstance, "", new Object[]{"", "", "", "", ConfigMessage2.class, "", "", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking. The first read skips the lock once a parser exists, and
                // the second read inside the lock stops two threads from each making one.
                Cc3 messageParser = parser;
                if (messageParser == null) {
                    synchronized (RepeatedItemMessage2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new nb3.b(defaultInstance);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                // Throwing null raises a NullPointerException for any table value outside 1 to 6.
                throw null;
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ConfigMessage2 getItem(int i) {
        return (ConfigMessage2) this.items.get(i);
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settingsMessage = this.settings;
        // An unset settings field reads as the shared SettingsMessage instance, never null.
        return settingsMessage == null ? SettingsMessage.getSharedInstance() : settingsMessage;
    }

    public final String getLabel() {
        return this.label;
    }

    public final ProtoList getItemList() {
        return this.items;
    }
}
