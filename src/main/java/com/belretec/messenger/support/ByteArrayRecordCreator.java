package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateHeader(parcel);
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                firstBytes = ParcelUtils.readByteArray(parcel, header);
            } else if (fieldId == 3) {
                secondBytes = ParcelUtils.readByteArray(parcel, header);
            } else if (fieldId == 4) {
                thirdBytes = ParcelUtils.readByteArray(parcel, header);
            } else if (fieldId != 5) {
                ParcelUtils.skipField(parcel, header);
            } else {
                strings = ParcelUtils.readStringArray(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ByteArrayRecord(firstBytes, secondBytes, thirdBytes, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ByteArrayRecord[i];
    }
}
