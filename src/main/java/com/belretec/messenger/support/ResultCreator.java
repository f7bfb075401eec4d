/*
 * Parcelable creator that rebuilds a SignInOutcome by reading safe-parcel fields until the
 * object's end position.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = Assertions.validateObjectHeader(parcel);
        ConnectionOutcome connection = null;
        int versionCode = 0;
        AccountResolution resolution = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The header's low 16 bits give the field id: 1 is the version code, 2 a
            // ConnectionOutcome, 3 an AccountResolution; other ids are skipped.
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        Assertions.skipUnknownField(parcel, header);
                    } else {
                        resolution = (AccountResolution) Assertions.createParcelable(parcel, header, AccountResolution.CREATOR);
                    }
                } else {
                    connection = (ConnectionOutcome) Assertions.createParcelable(parcel, header, ConnectionOutcome.CREATOR);
                }
            } else {
                versionCode = Assertions.readInt(parcel, header);
            }
        }
        Assertions.ensureAtEnd(parcel, end);
        // Fields never seen keep their defaults, so an empty object yields version 0 with null
        // connection and resolution.
        return new SignInOutcome(versionCode, connection, resolution);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInOutcome[i];
    }
}
