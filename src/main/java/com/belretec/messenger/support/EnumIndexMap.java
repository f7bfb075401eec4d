/*
 * Builds at class load a table from positions of protobuf's MethodToInvoke values to case numbers
 * 1 through 7.
 */
package com.belretec.messenger.support;

public abstract class EnumIndexMap
{
    /**
     * Sized to the number of MethodToInvoke values; any position not set below stays 0.
     */
    public static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
    
    static {
        try {
            // For example, position 3 maps to 1 and position 0 maps to 6; each write sits in its
            // own try, so a NoSuchFieldError from one does not skip the rest.
            ordinalMap[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            ordinalMap[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            ordinalMap[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            ordinalMap[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            ordinalMap[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            ordinalMap[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            ordinalMap[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
