/*
 * Parcelable creator that rebuilds a ParcelModels.Status from a safe-parcel encoded Parcel,
 * reading tagged fields up to the object's end position. It also makes typed arrays for the
 * framework.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            // Each field starts with a header int. Its low 16 bits, taken by the char cast, are
            // the field id, and the full header is passed back so the reader can find the field's
            // length.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a parcel that carries extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // A field missing from the parcel keeps its default: 0 for the int and null for each
        // string.
        return new ParcelModels.Status(i, str, str2, str3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelModels.Status[i];
    }
}
