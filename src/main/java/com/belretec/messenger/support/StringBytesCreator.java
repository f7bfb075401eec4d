/*
 * Parcelable creator that rebuilds a BinaryPayload from a safe-parcel holding a boolean, a byte
 * array and a string.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringBytesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        boolean flag = false;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field: 1 is the boolean flag, 2 the bytes,
            // 3 the text; unknown ids are skipped, and a repeated id keeps its last value.
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent fields stay false or null; the constructor receives flag, bytes and text in that
        // order.
        return new BinaryPayload(flag, bytes, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinaryPayload[i];
    }
}
