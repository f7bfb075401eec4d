/*
 * Parses a BundleParcelable from a SafeParcel. It reads the object header to find the end
 * position, walks the field headers up to that end, keeps field 1's bundle and skips every other
 * field.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a BundleParcelable: field 1 is its bundle, other fields are skipped.
 */
public final class BundleParcelableCreator implements Parcelable.Creator<BundleParcelable> {
    @Override
    public BundleParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, which gives a BundleParcelable with a null bundle.
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                extras = SafeParcelReader.createBundle(parcel, header);
            } else {
                // Other fields are skipped by their declared size, so the walk stays aligned on
                // the next header.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleParcelable(extras);
    }

    @Override
    public BundleParcelable[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
