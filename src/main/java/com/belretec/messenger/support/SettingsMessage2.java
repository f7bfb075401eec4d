/*
 * A protobuf-lite message whose single default instance is registered when the class loads. Static
 * setters record field presence in bitField0_. dynamicMethod is the dispatch point for creating
 * instances and builders, schema info, the default instance, a lazily built parser and the
 * initialization state.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class SettingsMessage2 extends MessageBase {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    /**
     * Presence bits: 1 marks the title, 0x10 the timestamp and 0x20 the duration, as set by the
     * static setters.
     */
    private int bitField0_;
    private int type_;
    private long durationMs_;
    private String label_;
    private ProtoList items_;
    private String subtitle_;
    private long timestampMs_;
    private String title_;
    private ProtoList attributes_;

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        MessageBase.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    public SettingsMessage2() {
        // Every string starts empty, and both lists share the immutable empty list until something
        // is first added to them.
        String str = "";
        this.title_ = str;
        this.subtitle_ = str;
        ProtoList empty = ProtoArrayList.EMPTY;
        this.items_ = empty;
        this.label_ = str;
        this.attributes_ = empty;
    }

    public static void setTitle(SettingsMessage2 message, String str) {
        // getClass rejects a null title with NullPointerException before any field is changed.
        str.getClass();
        message.bitField0_ |= 1;
        message.title_ = str;
    }

    public static void setTimestampMs(SettingsMessage2 message, long j) {
        message.bitField0_ |= 0x10;
        message.timestampMs_ = j;
    }

    public static void setDurationMs(SettingsMessage2 message, long j) {
        message.bitField0_ |= 0x20;
        message.durationMs_ = j;
    }

    public static void addAllAttributes(SettingsMessage2 message, List list) {
        ProtoList attributes = message.attributes_;
        // An unmodifiable list is first replaced by a growable copy before the elements are added.
        // For example, size 0 gets capacity 10 and size 4 gets capacity 8.
        if (!attributes.isModifiable()) {
            int size = attributes.size();
            message.attributes_ = attributes.withCapacity(size == 0 ? 10 : size << 1);
        }
        MessageListHelper.addAll(list, message.attributes_);
    }

    public static SettingsMessage2Builder newBuilder() {
        // The builder comes from dynamicMethod, whose argument is mapped through
        // EnumIndexMap.ordinalMap rather than used as a case label.
        return (SettingsMessage2Builder) ((MessageBuilderBase) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one to index ordinalMap, and an ordinal that maps to no
        // case throws UnsupportedOperationException.
        switch (EnumIndexMap.ordinalMap[i - 1]) {
            case 1:
                return new SettingsMessage2();
            case 2:
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", SettingsType.VERIFIER, "", "", "", "", SettingsAttribute.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so only one parser is created and published.
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageBase.DefaultParser(DEFAULT_INSTANCE);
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
