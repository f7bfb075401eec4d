/*
 * Parcelable creator that rebuilds a CurrencyValueBundle from a safe-parcel Parcel by walking its
 * tagged fields one header at a time.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a CurrencyValueBundle: field 2 is its bundle, other fields are skipped.
 */
public final class CurrencyValueBundleCreator implements Parcelable.Creator<CurrencyValueBundle> {
    @Override
    public CurrencyValueBundle createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If field 2 appears twice, the last one wins; if it is missing, the bundle stays
            // null.
            if (SafeParcelReader.getFieldId(header) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end, so a bad field length fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CurrencyValueBundle(bundle);
    }

    @Override
    public CurrencyValueBundle[] newArray(int size) {
        return new CurrencyValueBundle[size];
    }
}
