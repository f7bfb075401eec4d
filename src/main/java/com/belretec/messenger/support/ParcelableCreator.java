/*
 * Decodes a SafeParcelable-framed parcel into a ParcelPayload. It reads tagged fields until the
 * object's end position and maps field ids 1 to 7 to the constructor arguments in id order.
 * Unknown ids are skipped. Fields that never appear keep their start values of 0 or null.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the absolute end position of
        // its fields.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        byte[] bArr = null;
        Bundle bundle = null;
        String str2 = null;
        long j = 0;
        long j2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00080003 gives field 3. The full header is still passed to each reader so
            // it can find the field's length.
            switch ((char) readInt) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 2:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 7:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Skipping unknown ids lets data that carries extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless the reads stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelPayload(j, bArr, str, bundle, i, j2, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Used by the platform to create typed arrays of ParcelPayload.
        return new ParcelPayload[i];
    }
}
