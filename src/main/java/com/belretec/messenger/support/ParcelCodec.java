/*
 * Calls the value's writeToParcel directly, so no class name comes before the data and the reader
 * must already know the type.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes parcelables into binder call parcels.
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static void writeParcelable(Parcelable value, Parcel parcel, int flags) {
        value.writeToParcel(parcel, flags);
    }
}
