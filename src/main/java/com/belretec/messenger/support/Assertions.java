/*
 * Reads a SafeParcel field's declared size from its header and stops the parse when that size
 * differs from the expected number of bytes.
 */
package com.belretec.messenger.support;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The field size check of Play services' SafeParcelReader, which it keeps private.
 */
public final class Assertions {
    private Assertions() {
    }

    /** Throws when the field's size is not the expected number of bytes. */
    public static void validateFieldSize(Parcel parcel, int header, int expected) {
        int size = SafeParcelReader.readSize(parcel, header);
        if (size != expected) {
            // The message gives the size in decimal and in hex, for example "Expected size 4 got 8
            // (0x8)".
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }
}
