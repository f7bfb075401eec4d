/*
 * Rebuilds a TokenBundle from a SafeParcel-encoded Parcel. The header is validated first to find
 * the end position. Fields are then read one by one until that end is reached, and each one is
 * routed by its id to a string, a byte array, an int array or one of five byte-array arrays. An id
 * that is absent leaves its slot null, and an unknown id is skipped rather than failing.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int[] intArray = null;
        String str = null;
        byte[] bytes = null;
        byte[][] byteArrays1 = null;
        byte[][] byteArrays2 = null;
        byte[][] byteArrays3 = null;
        byte[][] byteArrays4 = null;
        byte[][] byteArrays5 = null;
        // Every field starts with an int header, and the readers below use that header to find the
        // field's length.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which carry the field id.
            // For example, a header whose low half is 8 selects the int array.
            switch ((char) header) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    byteArrays1 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 5:
                    byteArrays2 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 6:
                    byteArrays3 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 7:
                    byteArrays4 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 9:
                    byteArrays5 = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                default:
                    // Skipping keeps the loop in step with fields this creator does not know.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws if the reads stopped anywhere other than the end offset found at the start.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow TokenBundle's constructor order, which puts id 8's int array before id
        // 9's byte-array array.
        return new TokenBundle(str, bytes, byteArrays1, byteArrays2, byteArrays3, byteArrays4, intArray, byteArrays5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenBundle[size];
    }
}
