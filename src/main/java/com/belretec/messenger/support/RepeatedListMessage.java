/*
 * Protocol buffer lite message holding four repeated lists: double and float items typed as
 * MessageList, and int and long items typed as ProtoList. Static helpers change a given instance.
 * The addAll helpers swap a non-mutable list for a mutable copy before appending, and the clear
 * helpers point a list back at its shared EMPTY constant. dynamicMethod is the protobuf lite
 * runtime's single entry point for new instances, builders, schema info, the default instance and
 * the lazily built parser.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class RepeatedListMessage extends GeneratedMessageLite {
    /**
     * Built on first request in dynamicMethod and then shared. It is volatile so that
     * double-checked creation hands other threads a fully built parser.
     */
    private static volatile MessageParser PARSER;
    /**
     * Each list starts as the shared EMPTY constant. An addAll helper makes its own copy of it
     * first if it is not mutable.
     */
    private MessageList doubleItems = MessageArrayList.EMPTY;
    private MessageList floatItems = MessageArrayList.EMPTY;
    private ProtoList intItems = ProtoArrayList.EMPTY;
    private ProtoList longItems = ProtoArrayList.EMPTY;
    /**
     * This prototype is used by newBuilder and the runtime. The static block registers it with
     * GeneratedMessageLite so the runtime can find it by class.
     */
    private static final RepeatedListMessage DEFAULT_INSTANCE = new RepeatedListMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(RepeatedListMessage.class, DEFAULT_INSTANCE);
    }

    public static void addAllDoubleItems(RepeatedListMessage repeatedListMessage, List list) {
        MessageList items = repeatedListMessage.doubleItems;
        // The copy asks for capacity size << 1. For example, an empty list asks for 0 and a list
        // of 5 asks for 10 before the new elements are added.
        if (!((AbstractProtoList) items).isMutable) {
            repeatedListMessage.doubleItems = items.mutableCopyWithCapacity(items.size() << 1);
        }
        // Appends to whatever the field now holds, which is the new copy if one was just made, not
        // the local read above.
        ProtoLists.addAll(list, repeatedListMessage.doubleItems);
    }

    public static void addAllFloatItems(RepeatedListMessage repeatedListMessage, ArrayList arrayList) {
        MessageList items = repeatedListMessage.floatItems;
        if (!((AbstractProtoList) items).isMutable) {
            repeatedListMessage.floatItems = items.mutableCopyWithCapacity(items.size() << 1);
        }
        ProtoLists.addAll(arrayList, repeatedListMessage.floatItems);
    }

    /**
     * Uses the same copy-then-append steps as the double helper, but casts to ProtoArrayList, so
     * the stored list must be of that type for a copy to be made.
     */
    public static void addAllIntItems(RepeatedListMessage repeatedListMessage, List list) {
        List list2 = repeatedListMessage.intItems;
        AbstractProtoList protoList = (AbstractProtoList) list2;
        if (!protoList.isMutable) {
            int size = list2.size();
            repeatedListMessage.intItems = ((ProtoArrayList) list2).mutableCopyWithCapacity(size << 1);
        }
        ProtoLists.addAll(list, repeatedListMessage.intItems);
    }

    public static void addAllLongItems(RepeatedListMessage repeatedListMessage, List list) {
        List list2 = repeatedListMessage.longItems;
        AbstractProtoList protoList = (AbstractProtoList) list2;
        if (!protoList.isMutable) {
            int size = list2.size();
            repeatedListMessage.longItems = ((ProtoArrayList) list2).mutableCopyWithCapacity(size << 1);
        }
        ProtoLists.addAll(list, repeatedListMessage.longItems);
    }

    /**
     * Swaps the reference instead of emptying the list in place, so a list already obtained from
     * getDoubleItems keeps its contents.
     */
    public static void clearDoubleItems(RepeatedListMessage repeatedListMessage) {
        repeatedListMessage.doubleItems = MessageArrayList.EMPTY;
    }

    public static void clearFloatItems(RepeatedListMessage repeatedListMessage) {
        repeatedListMessage.floatItems = MessageArrayList.EMPTY;
    }

    public static void clearIntItems(RepeatedListMessage repeatedListMessage) {
        repeatedListMessage.intItems = ProtoArrayList.EMPTY;
    }

    public static void clearLongItems(RepeatedListMessage repeatedListMessage) {
        repeatedListMessage.longItems = ProtoArrayList.EMPTY;
    }

    public static RepeatedListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same prototype as getDefaultInstance.
     */
    public static RepeatedListMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * createBuilder is the GeneratedMessageLite call that asks dynamicMethod for a new builder
     * over this prototype.
     */
    public static RepeatedListMessageBuilder newBuilder() {
        return (RepeatedListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument minus one indexes DynamicMethodMap.indices, and the value found there picks
        // the branch. A value with no case throws.
        switch (DynamicMethodMap.indices[i - 1]) {
            case 1:
                return new RepeatedListMessage();
            case 2:
                return new RepeatedListMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                // Schema info the runtime uses to read and write the fields. It refers to the
                // ProtoConfigMessage and ProtoEntryMessage classes.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoConfigMessage.class, "", ProtoEntryMessage.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock stops two threads from each building a
                    // parser.
                    synchronized (RepeatedListMessage.class) {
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
                throw null;
        }
    }

    public final MessageList getDoubleItems() {
        return this.doubleItems;
    }

    /**
     * Each count is the size of the list currently stored, which is 0 right after a clear.
     */
    public final int getDoubleItemsCount() {
        return this.doubleItems.size();
    }

    public final MessageList getFloatItems() {
        return this.floatItems;
    }

    public final int getFloatItemsCount() {
        return this.floatItems.size();
    }

    public final List getIntItems() {
        return this.intItems;
    }

    public final int getIntItemsCount() {
        return this.intItems.size();
    }

    public final List getLongItems() {
        return this.longItems;
    }

    public final int getLongItemsCount() {
        return this.longItems.size();
    }
}
