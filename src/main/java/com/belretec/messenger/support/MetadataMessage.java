/*
 * A protobuf-lite message holding a format code, a flag, a name, a list of items and presence
 * bits. dynamicMethod answers the runtime's requests through the MessageTypeTable ordinals: a new
 * instance, a builder selector, schema info, the default instance, a lazily made parser or an
 * initialized marker. The getters read the stored fields directly, and getFormatValue converts the
 * raw format code into a numbering that starts at 1.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

public final class MetadataMessage extends GeneratedMessageLite {
    private static volatile MessageSchema PARSER;
    /**
     * The shared default instance is registered with the runtime in the static block below.
     */
    private static final MetadataMessage DEFAULT_INSTANCE = new MetadataMessage();
    private int bitField0;
    private int format;
    private boolean flag;
    private String name = "";
    /**
     * items starts as the shared empty list, so getItemsCount is 0 on a fresh message.
     */
    private MessageList items = ImmutableObjectList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefault(MetadataMessage.class, DEFAULT_INSTANCE);
    }

    public static MetadataMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.belretec.messenger.support.GeneratedMessage
    public final Object dynamicMethod(int i) {
        // The request number i is 1-based and is first mapped through MessageTypeTable.ordinals.
        switch (MessageTypeTable.ordinals[i - 1]) {
            case 1:
                return new MetadataMessage();
            case 2:
                return new ProtoEnumSelector(1);
            case 3:
                Object[] fieldInfo = {"", "", FormatVerifier.INSTANCE, "", "", ""};
                MetadataMessage metadataMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(metadataMessage, "", fieldInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageSchema parser = PARSER;
                // Double-checked locking on the volatile PARSER field means only one DefaultParser
                // is ever stored, even when threads race here.
                if (parser == null) {
                    synchronized (MetadataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                // Any unmapped ordinal throws NullPointerException.
                throw null;
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    /**
     * Maps stored codes 0 to 6 onto 1 to 7, so format 3 gives 4. Any other code becomes 0 and is
     * then reported as 1; for example, format 9 returns 1.
     */
    public final int getFormatValue() {
        int i = 2;
        int i2 = 3;
        int i3 = 4;
        int i4 = 5;
        int i5 = 6;
        int i6 = 7;
        switch (this.format) {
            case 0:
                i = 1;
                break;
            case 1:
                break;
            case 2:
                i = i2;
                break;
            case 3:
                i = i3;
                break;
            case 4:
                i = i4;
                break;
            case 5:
                i = i5;
                break;
            case 6:
                i = i6;
                break;
            default:
                i = 0;
                break;
        }
        return i == 0 ? 1 : i;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    /**
     * Bits 4, 2 and 1 of bitField0 are tested separately, one bit per method.
     */
    public final boolean hasFlagBitFour() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasFlagBitTwo() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasFlagBitOne() {
        return (this.bitField0 & 1) != 0;
    }
}
