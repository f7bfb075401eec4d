/*
 * Static table mapping ordinals of MethodKindTable.VALUES to case numbers 1 to 7 for switch
 * statements; any slot left unset stays 0.
 */
package com.belretec.messenger.support;

public abstract class KeyIndexMap {
    /**
     * Sized from a clone of VALUES, so it has one slot per entry.
     */
    public static final int[] ordinalMap = new int[((int[]) MethodKindTable.VALUES.clone()).length];

    static {
        // Each assignment has its own guard, so an error on one entry leaves the other mappings in
        // place.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
