/*
 * Rebuilds an IntentResult from a parcel in the SafeParcelReader format: it reads field headers
 * until the object's end position, taking field 1 as an int, 2 as a String and 3 as an Intent, and
 * skips other ids. Fields absent from the parcel stay 0 or null.
 */
package com.belretec.messenger.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Intent intent = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the declared end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentResult(i, str, intent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntentResult[i];
    }
}
