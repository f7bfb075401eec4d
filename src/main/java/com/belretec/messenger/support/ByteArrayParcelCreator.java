package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops. Every field read below must stay before it.
        int end = ParcelUtils.validateHeader(parcel);
        int[] intArray = null;
        String str = null;
        byte[] bytes = null;
        byte[][] byteArrays1 = null;
        byte[][] byteArrays2 = null;
        byte[][] byteArrays3 = null;
        byte[][] byteArrays4 = null;
        byte[][] byteArrays5 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field. Ids 2 to 9 fill the bundle, and
            // any other id is skipped so that unknown fields don't stop the read.
            switch ((char) header) {
                case 2:
                    str = ParcelUtils.readString(parcel, header);
                    break;
                case 3:
                    bytes = ParcelUtils.readByteArray(parcel, header);
                    break;
                case 4:
                    byteArrays1 = ParcelUtils.readByteArrays(parcel, header);
                    break;
                case 5:
                    byteArrays2 = ParcelUtils.readByteArrays(parcel, header);
                    break;
                case 6:
                    byteArrays3 = ParcelUtils.readByteArrays(parcel, header);
                    break;
                case 7:
                    byteArrays4 = ParcelUtils.readByteArrays(parcel, header);
                    break;
                case 8:
                    intArray = ParcelUtils.readIntArray(parcel, header);
                    break;
                case 9:
                    byteArrays5 = ParcelUtils.readByteArrays(parcel, header);
                    break;
                default:
                    ParcelUtils.skipField(parcel, header);
                    break;
            }
        }
        // Verifies the read position against end once all fields are consumed.
        ParcelUtils.checkEnd(parcel, end);
        // Fields absent from the parcel stay null. Id 8, the int array, is passed before id 9 in
        // the constructor's order.
        return new TokenBundle(str, bytes, byteArrays1, byteArrays2, byteArrays3, byteArrays4, intArray, byteArrays5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenBundle[size];
    }
}
