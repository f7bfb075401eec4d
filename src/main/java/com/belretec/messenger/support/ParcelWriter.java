/*
 * Writes the safe-parcel wire format. The field writers hand straight to SafeParcelWriter with its
 * null-writing flag off. The header helpers build headers by hand. A variable-size field or object
 * is written in three steps: call beginHeader, write the data, then call finishHeader with the
 * position beginHeader returned. The size int is reserved at first and filled in once the end of
 * the data is known. beginObject, beginObjectHeader, finishObject, finishObjectHeader and
 * writeHeader are aliases of these same steps.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Play services' SafeParcelWriter under the names the safe parcelables call.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes the header of field (or object) id with a size to be filled in; returns where its data starts. */
    public static int beginHeader(Parcel parcel, int id) {
        // All ones in the high 16 bits mean the size follows in its own int, the same long form
        // writeFieldHeader uses for large sizes; the 0 after it is the size slot finishHeader
        // fills in.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the header begun at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits four bytes before start; e.g. data running from 108 to 140 writes 32
        // at 104, then the position goes back to 140 so later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        SafeParcelWriter.writeBundle(parcel, id, bundle, false);
    }

    /** Begins the object header (id 20293 for a safe parcelable); returns where its data starts. */
    public static int beginObject(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    /** Fills in the size of the object header begun at start. */
    public static void finishObject(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** Writes the header of a fixed-size field id holding size bytes. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    /** Writes the header of field id whose data takes size bytes. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more can't fit in the 16 high bits, so it takes the two-int form;
        // smaller sizes pack into one int, e.g. id 3 with 4 bytes gives 0x00040003.
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    /** Begins the object header (id 20293 for a safe parcelable); returns where its data starts. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    /** Fills in the size of the object header begun at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void writeList(Parcel parcel, int id, List<?> values) {
        SafeParcelWriter.writeList(parcel, id, values, false);
    }
}
