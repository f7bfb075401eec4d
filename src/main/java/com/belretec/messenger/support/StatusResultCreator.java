/*
 * Parses a safe-parcel object. validateObjectHeader returns the end position, and the loop reads
 * one field header at a time until it gets there. ensureAtEnd then confirms the read stopped at
 * that end before the result is built.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a StatusResult back as its writeToParcel writes it: field 1 the items list, field 2 the
 * message; any other field is skipped.
 */
public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {
    @Override
    public final StatusResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Object> items = null;
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits, which hold the field id; header 0x00100002
            // gives field 2.
            char field = (char) header;
            if (field == 1) {
                // A repeated field 1 starts a new list, so its last copy wins.
                items = new ArrayList<>();
                SafeParcelReader.readList(parcel, header, items, StatusResult.class.getClassLoader());
            } else if (field == 2) {
                message = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel stay null.
        return new StatusResult(items, message);
    }

    @Override
    public final StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
