/*
 * Parcelable creator that rebuilds a sign-in response from a parcel holding a header followed by
 * tagged fields.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponseCreator implements Parcelable.Creator<ParcelResponse> {
    @Override // android.os.Parcelable.Creator
    public final ParcelResponse createFromParcel(Parcel parcel) {
        int d0 = Logger.validateObjectHeader(parcel);
        SignInResult signInResult = null;
        int i = 0;
        // Each field's id is the low 16 bits of its header int: id 1 is the integer and id 2 the
        // sign-in result. Any other id is skipped, so unknown fields do not stop reading. Fields
        // that are absent leave 0 and null.
        while (parcel.dataPosition() < d0) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = Logger.readInt(parcel, readInt);
            } else if (c != 2) {
                Logger.skipUnknownField(parcel, readInt);
            } else {
                signInResult = (SignInResult) Logger.createParcelable(parcel, readInt, SignInResult.CREATOR);
            }
        }
        Logger.ensureAtEnd(parcel, d0);
        return new ParcelResponse(i, signInResult);
    }

    @Override // android.os.Parcelable.Creator
    public final ParcelResponse[] newArray(int i) {
        return new ParcelResponse[i];
    }
}
