/*
 * Rebuilds a ByteArrayRecord from a safe-parcel stream by reading tagged fields until the object's
 * end position. Fields 2, 3 and 4 fill three byte arrays in that order and field 5 fills a string
 * array. Any field absent from the parcel reaches the constructor as null.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header int. The full header is still passed
            // on so the reader can take the field's length from it.
            char fieldId = (char) header;
            if (fieldId == 2) {
                firstBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 3) {
                secondBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 4) {
                thirdBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                strings = SafeParcelReader.createStringArray(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end position from the header before the
        // record is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ByteArrayRecord(firstBytes, secondBytes, thirdBytes, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ByteArrayRecord[i];
    }
}
