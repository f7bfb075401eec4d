/*
 * A protobuf-lite style message with a label, count, timestamp, version and a repeated list of
 * ShopListEntry. Presence bits in bitField are label 1, timestamp 2, version 4 and count 8. Static
 * setters mutate the given message in place. The list starts as the shared immutable empty list
 * and is copied before its first write. dynamicMethod creates instances, builders, schema info and
 * a lazily built shared parser.
 */
package com.belretec.messenger.support;

public final class ShopListMessage extends ProtoMessageBase {
    private static final ShopListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private int count;
    private long timestamp;
    private long version;
    private ProtoList items = ImmutableObjectList.EMPTY_LIST;
    private String label = "";

    static {
        ShopListMessage shopListMessage = new ShopListMessage();
        DEFAULT_INSTANCE = shopListMessage;
        ProtoMessageBase.registerDefault(ShopListMessage.class, shopListMessage);
    }

    /**
     * Setting bit 2 makes hasTimestamp true even when the timestamp is 0.
     */
    public static void setTimestamp(long j, ShopListMessage shopListMessage) {
        shopListMessage.bitField |= 2;
        shopListMessage.timestamp = j;
    }

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ShopListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copies first so the shared empty list is never changed; an index outside the list fails in
     * the list's remove.
     */
    public static void removeItems(int i, ShopListMessage shopListMessage) {
        shopListMessage.ensureItemsIsMutable();
        shopListMessage.items.remove(i);
    }

    public static void setVersion(long j, ShopListMessage shopListMessage) {
        shopListMessage.bitField |= 4;
        shopListMessage.version = j;
    }

    public static void clearItems(ShopListMessage shopListMessage) {
        // Puts back the shared empty list without touching bitField, so the next write copies
        // again.
        shopListMessage.items = ImmutableObjectList.EMPTY_LIST;
    }

    public static void setItems(ShopListMessage shopListMessage, int i, ShopListEntry entry) {
        shopListMessage.ensureItemsIsMutable();
        shopListMessage.items.set(i, entry);
    }

    public static void addItems(ShopListMessage shopListMessage, ShopListEntry entry) {
        // getClass rejects a null entry with NullPointerException before the list is copied or
        // changed.
        entry.getClass();
        shopListMessage.ensureItemsIsMutable();
        shopListMessage.items.add(entry);
    }

    public static void addAllItems(ShopListMessage shopListMessage, Iterable iterable) {
        shopListMessage.ensureItemsIsMutable();
        ProtoCollections.addAll(iterable, shopListMessage.items);
    }

    public static void setLabel(ShopListMessage shopListMessage, String str) {
        // A null label throws here, before bit 1 is set.
        str.getClass();
        shopListMessage.bitField |= 1;
        shopListMessage.label = str;
    }

    public final long getVersion() {
        return this.version;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getLabel() {
        return this.label;
    }

    public final ProtoList getItemsList() {
        return this.items;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasVersion() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    /**
     * The copy's capacity is double the current size, so 5 items give room for 10, and an empty
     * list gives capacity 0.
     */
    public final void ensureItemsIsMutable() {
        ProtoList list = this.items;
        if (!((ProtoListBase) list).isMutable) {
            this.items = list.mutableCopyWithCapacity(list.size() << 1);
        }
    }

    @Override // com.belretec.messenger.support.ProtoMessageBase
    public final Object dynamicMethod(int i) {
        // method ids are translated through the generated switch table
        switch (ShopListMethodMap.indices[i - 1]) {
            case 1:
                return new ShopListMessage();
            case 2:
                return new EntryListBuilder(getDefaultInstance());
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ShopListEntry.class, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER builds one shared parser the first
                // time it is requested.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ShopListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessageBase.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final ShopListEntry getItems(int i) {
        return (ShopListEntry) this.items.get(i);
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
