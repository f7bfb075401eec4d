/*
 * Protobuf-lite message holding one breadcrumb record: two long fields (sequence, timestamp) and
 * six string fields, each tracked by its own presence bit in bitField0. All writes go through
 * static set and clear helpers that take the target instance as $this; getters and has-methods
 * only read. GeneratedMessageLite reaches construction, building and parsing through
 * dynamicMethod. A static block registers the shared default instance so the library can find it
 * by class.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class BreadcrumbEvent2 extends GeneratedMessageLite {
    /**
     * Shared empty instance. It is assigned before the static block below registers it, and the
     * clear helpers copy their reset values from it.
     */
    private static final BreadcrumbEvent2 DEFAULT_INSTANCE = new BreadcrumbEvent2();
    /**
     * Created lazily in dynamicMethod. It is volatile so that a parser published under the class
     * lock is seen fully built by threads that read it without the lock.
     */
    private static volatile MessageSchema PARSER = null;
    /**
     * Presence bits: name 1, type 2, category 4, timestamp 8, level 16, origin 32, messageText 64,
     * sequence 128. A set helper ORs its bit in and a clear helper masks it out.
     */
    private int bitField0;
    private long sequence_ = 0;
    private long timestamp_ = 0;
    private String name_ = "";
    private String type_ = "";
    private String category_ = "";
    private String level_ = "";
    private String origin_ = "";
    private String messageText_ = "";

    /**
     * The cast holds only while the builder returned is a MessageOptions2, which is the type
     * branch 2 of dynamicMethod creates around the default instance.
     */
    public static MessageOptions2 newBuilder() {
        return (MessageOptions2) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Getters return the stored value whether or not the presence bit is set, so an unset field
     * reads as its initial value; the matching has-method tells the two cases apart.
     */
    public final String getCategory() {
        return this.category_;
    }

    public final String getLevel() {
        return this.level_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getType() {
        return this.type_;
    }

    /**
     * Each has-method tests only its own bit. With bitField0 = 5 (name and category set),
     * hasCategory sees 5 & 4 = 4 and returns true, while hasType sees 5 & 2 = 0 and returns false.
     */
    public final boolean hasCategory() {
        if ((this.bitField0 & 4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasLevel() {
        if ((this.bitField0 & 16) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasName() {
        if ((this.bitField0 & 1) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasType() {
        if ((this.bitField0 & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The raw code minus one indexes the EnumOrdinalMap.ordinalMap array, and the value found
        // there picks the branch. A code outside the array's range throws
        // ArrayIndexOutOfBoundsException before any branch runs.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {
            case 1:
                return new BreadcrumbEvent2();
            case 2:
                return new MessageOptions2(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking. The unlocked read skips the lock once a parser exists,
                // and the second read inside the lock keeps two racing threads from each creating
                // and publishing a parser.
                MessageSchema defaultInstanceBasedParser = PARSER;
                if (defaultInstanceBasedParser == null) {
                    synchronized (BreadcrumbEvent2.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
            case 6:
                // Answered with the constant 1, whatever the fields hold.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final String getMessageText() {
        return this.messageText_;
    }

    public final String getOrigin() {
        return this.origin_;
    }

    public final long getSequence() {
        return this.sequence_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasMessageText() {
        if ((this.bitField0 & 64) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasOrigin() {
        if ((this.bitField0 & 32) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasSequence() {
        if ((this.bitField0 & 128) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasTimestamp() {
        if ((this.bitField0 & 8) != 0) {
            return true;
        }
        return false;
    }

    public static void clearMessageText(BreadcrumbEvent2 $this) {
        // -65 is ~64, so only the messageText bit is cleared. For example, 200 & -65 = 136, which
        // leaves sequence (128) and timestamp (8) still marked.
        $this.bitField0 &= -65;
        // Resetting to the default instance's value makes a cleared field read the same as one
        // that was never set.
        $this.messageText_ = getDefaultInstance().messageText_;
    }

    public static void setMessageText(BreadcrumbEvent2 $this, String value) {
        // The value is stored as given, with no null check, and the presence bit is set in either
        // case.
        $this.messageText_ = value;
        $this.bitField0 |= 64;
    }

    public static BreadcrumbEvent2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BreadcrumbEvent2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearOrigin(BreadcrumbEvent2 $this) {
        // -33 is ~32, so only the origin bit is cleared.
        $this.bitField0 &= -33;
        $this.origin_ = getDefaultInstance().origin_;
    }

    public static void setOrigin(BreadcrumbEvent2 $this, String value) {
        $this.origin_ = value;
        $this.bitField0 |= 32;
    }

    public static void clearLevel(BreadcrumbEvent2 $this) {
        // -17 is ~16, so only the level bit is cleared.
        $this.bitField0 &= -17;
        $this.level_ = getDefaultInstance().level_;
    }

    public static void setLevel(BreadcrumbEvent2 $this, String value) {
        $this.level_ = value;
        $this.bitField0 |= 16;
    }

    public static void clearCategory(BreadcrumbEvent2 $this) {
        // -5 is ~4, so only the category bit is cleared.
        $this.bitField0 &= -5;
        $this.category_ = getDefaultInstance().category_;
    }

    public static void setTimestamp(BreadcrumbEvent2 $this, long value) {
        $this.timestamp_ = value;
        $this.bitField0 |= 8;
    }

    public static void setCategory(BreadcrumbEvent2 $this, String value) {
        $this.category_ = value;
        $this.bitField0 |= 4;
    }

    public static void clearType(BreadcrumbEvent2 $this) {
        // -3 is ~2, so only the type bit is cleared.
        $this.bitField0 &= -3;
        $this.type_ = getDefaultInstance().type_;
    }

    public static void setSequence(BreadcrumbEvent2 $this, long value) {
        $this.sequence_ = value;
        $this.bitField0 |= 128;
    }

    public static void setType(BreadcrumbEvent2 $this, String value) {
        $this.type_ = value;
        $this.bitField0 |= 2;
    }

    public static void clearName(BreadcrumbEvent2 $this) {
        // -2 is ~1, so only the name bit is cleared.
        $this.bitField0 &= -2;
        $this.name_ = getDefaultInstance().name_;
    }

    public static void setName(BreadcrumbEvent2 $this, String value) {
        $this.name_ = value;
        $this.bitField0 |= 1;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here
        // and a non-null instance is registered.
        GeneratedMessageLite.registerDefaultInstance(BreadcrumbEvent2.class, DEFAULT_INSTANCE);
    }
}
