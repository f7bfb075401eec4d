package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = Assertions.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = Assertions.readInt(parcel, readInt);
                    break;
                case 3:
                    str = Assertions.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = Assertions.createString(parcel, readInt);
                    break;
                case 5:
                    str3 = Assertions.createString(parcel, readInt);
                    break;
                default:
                    Assertions.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        Assertions.finishObjectHeader(parcel, validateObjectHeader);
        return new ParcelModels.Status(i, str, str2, str3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelModels.Status[i];
    }
}
