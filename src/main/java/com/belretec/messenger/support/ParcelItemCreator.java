/*
 * Rebuilds a ParcelItem from a parcel written as numbered fields inside a header. readHeader
 * yields the end position, the loop consumes one field per pass until that position, and
 * finishHeader closes the read before the item is built from the fields found.
 */
package com.belretec.messenger.support;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int k = ParcelReader.readHeader(parcel);
        // Each field starts null and stays null if its number never appears in the parcel.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        ParcelObject parcelObject = null;
        while (parcel.dataPosition() < k) {
            int id = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header as the field number; 5
            // reads a Uri, 9 a ParcelObject, the rest of 1 to 8 strings.
            switch ((char) id) {
                case 1:
                    str = ParcelReader.readString(parcel, id);
                    continue;
                case 2:
                    str2 = ParcelReader.readString(parcel, id);
                    continue;
                case 3:
                    str3 = ParcelReader.readString(parcel, id);
                    continue;
                case 4:
                    str4 = ParcelReader.readString(parcel, id);
                    continue;
                case 5:
                    uri = (Uri) ParcelReader.readParcelable(parcel, id, Uri.CREATOR);
                    continue;
                case 6:
                    str5 = ParcelReader.readString(parcel, id);
                    continue;
                case 7:
                    str6 = ParcelReader.readString(parcel, id);
                    continue;
                case 8:
                    str7 = ParcelReader.readString(parcel, id);
                    continue;
                case 9:
                    parcelObject = (ParcelObject) ParcelReader.readParcelable(parcel, id, ParcelObject.CREATOR);
                    continue;
                default:
                    // Unknown field numbers are skipped rather than rejected, so the loop still
                    // reaches the end position.
                    ParcelReader.skipUnknown(parcel, id);
                    continue;
            }
        }
        ParcelReader.finishHeader(parcel, k);
        return new ParcelItem(str, str2, str3, str4, uri, str5, str6, str7, parcelObject);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
