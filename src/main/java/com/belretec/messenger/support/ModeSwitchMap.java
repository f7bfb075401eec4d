/*
 * Builds a lookup table once, at class initialization, that turns each Mode ordinal into a 1-based
 * case number for switches over Mode. The array is sized from Mode.values(), and any entry that is
 * not assigned keeps the default 0.
 */
package com.belretec.messenger.support;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$dixa$messenger$support$Mode;

    static {
        final int[] map = new int[Mode.values().length];
        try {
            // Ordinals 0 through 12 get labels 1 through 13, so ordinal 4 maps to 5 and ordinal 12
            // maps to 13.
            map[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[3] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[4] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[5] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[6] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[7] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[8] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[9] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[10] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[11] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[12] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // The field is assigned only after all entries are filled, so readers never see a partly
        // built table.
        $SwitchMap$com$dixa$messenger$support$Mode = map;
    }
}
