/*
 * Rebuilds an AccountData.Record from a parcel. Assertions.readHeader supplies the end position,
 * and each field header int is dispatched to fill one of five strings or one of two
 * AccountData.Part values. Fields can appear in any order, and any field that is absent stays null
 * in the record.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = Assertions.readHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        AccountData.Part firstPart = null;
        AccountData.Part secondPart = null;
        // Unknown field ids fall to the default branch and are skipped, so extra fields do not
        // stop parsing.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits for the dispatch, so a header of 0x00040007
            // is handled as case 7. The full int is still passed to each reader.
            switch ((char) readInt) {
                case 2:
                    first = Assertions.readString(parcel, readInt);
                    break;
                case 3:
                    second = Assertions.readString(parcel, readInt);
                    break;
                case 4:
                    third = Assertions.readString(parcel, readInt);
                    break;
                case 5:
                    fourth = Assertions.readString(parcel, readInt);
                    break;
                case 6:
                    fifth = Assertions.readString(parcel, readInt);
                    break;
                case 7:
                    firstPart = (AccountData.Part) Assertions.readParcelable(parcel, readInt, AccountData.Part.CREATOR);
                    break;
                case 8:
                    secondPart = (AccountData.Part) Assertions.readParcelable(parcel, readInt, AccountData.Part.CREATOR);
                    break;
                default:
                    Assertions.skipField(parcel, readInt);
                    break;
            }
        }
        // Runs after the loop has reached end and checks the final read position against it.
        Assertions.ensureAtEnd(parcel, end);
        return new AccountData.Record(first, second, third, fourth, fifth, firstPart, secondPart);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AccountData.Record[i];
    }
}
