package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        byte[] bArr = null;
        Bundle bundle = null;
        String str2 = null;
        long j = 0;
        long j2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    j = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 2:
                    bArr = ParcelUtils.createByteArray(parcel, readInt);
                    break;
                case 3:
                    str = ParcelUtils.createString(parcel, readInt);
                    break;
                case 4:
                    bundle = ParcelUtils.createBundle(parcel, readInt);
                    break;
                case 5:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 6:
                    j2 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 7:
                    str2 = ParcelUtils.createString(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ParcelPayload(j, bArr, str, bundle, i, j2, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelPayload[i];
    }
}
