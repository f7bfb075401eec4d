/*
 * Rebuilds an IntentHolder from a SafeParcel-layout parcel: the object header gives the end
 * position, fields are read until the parcel reaches it, and ensureAtEnd then checks nothing
 * overran it. When field 1 is absent the intent stays null.
 */
package com.belretec.messenger.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an IntentHolder from the field IntentHolder.writeToParcel writes (1, the intent); any other field is skipped.
 */
public final class IntentHolderCreator implements Parcelable.Creator<IntentHolder> {
    @Override
    public final IntentHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                // A repeated field 1 overwrites the earlier intent, so the last one read wins.
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentHolder(intent);
    }

    @Override
    public final IntentHolder[] newArray(int size) {
        return new IntentHolder[size];
    }
}
