/*
 * Protobuf-lite message holding seven boolean flags, each paired with a presence bit in bitField.
 * Static setters write a flag and set its bit. Getters return the stored boolean whether or not
 * the bit is set, so a flag that was never set reads false. dynamicMethod answers the runtime's
 * requests for a new instance, a builder, schema info, the default instance, a lazily built
 * parser, or the byte 1.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoSettings extends GeneratedMessageLite {
    private static volatile MessageSchema parser;
    /**
     * Declared before the static block, so it is already assigned when registerDefaultInstance
     * runs.
     */
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
    private int bitField;
    private boolean flagF;
    private boolean flagG;
    private boolean flagH;
    private boolean flagI;
    private boolean flagJ;
    private boolean flagK;
    private boolean flagL;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    public static void setFlagF(ProtoSettings protoSettings, boolean z) {
        // Each setter owns one bit: F 1, G 2, H 4, I 8, J 16, K 32, L 64. Setting F and then K
        // leaves bitField at 33, and setting a flag to false still marks it present.
        protoSettings.bitField |= 1;
        protoSettings.flagF = z;
    }

    public static void setFlagG(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 2;
        protoSettings.flagG = z;
    }

    public static void setFlagH(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 4;
        protoSettings.flagH = z;
    }

    public static void setFlagI(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 8;
        protoSettings.flagI = z;
    }

    public static void setFlagJ(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 16;
        protoSettings.flagJ = z;
    }

    public static void setFlagK(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 32;
        protoSettings.flagK = z;
    }

    public static void setFlagL(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 64;
        protoSettings.flagL = z;
    }

    public static ProtoSettingsBuilder newBuilder() {
        // The cast relies on createBuilder returning a ProtoSettingsBuilder, which is what case 2
        // of dynamicMethod builds.
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int tag) {
        // tag is translated through MethodSwitchMap.ordinalMap at index tag - 1, so tag must be at
        // least 1 and within the bounds of that table.
        switch (MethodSwitchMap.ordinalMap[tag - 1]) {
            case 1:
                return new ProtoSettings();
            case 2:
                return new ProtoSettingsBuilder(getDefaultInstance());
            case 3: {
                Object[] fields = {"", "", "", "", "", "", "", ""};
                ProtoSettings defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field means a thread that sees a non-null
                // parser also sees it fully built, and the class lock keeps two threads from
                // creating different parsers.
                MessageSchema protoSettings1 = parser;
                if (protoSettings1 == null) {
                    synchronized (ProtoSettings.class) {
                        protoSettings1 = parser;
                        if (protoSettings1 == null) {
                            protoSettings1 = new GeneratedMessageLite.DefaultParser(DEFAULT_INSTANCE);
                            parser = protoSettings1;
                        }
                    }
                }
                return protoSettings1;
            case 6:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }

    public static ProtoSettings getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }
    public final boolean getFlagF() {
        return flagF;
    }
    public final boolean getFlagG() {
        return flagG;
    }
    public final boolean getFlagH() {
        return flagH;
    }
    public final boolean getFlagI() {
        return flagI;
    }
    public final boolean getFlagJ() {
        return flagJ;
    }
    public final boolean getFlagK() {
        return flagK;
    }
    public final boolean getFlagL() {
        return flagL;
    }
}
