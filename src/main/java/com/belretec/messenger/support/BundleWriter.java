/*
 * Writes a nullable parcelable as a presence int followed by its data, so a reader can check the
 * marker before creating the object.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes binder call arguments the way AIDL proxies do.
 */
public final class BundleWriter {
    private BundleWriter() {
    }

    /** Writes a parcelable argument: 0 for null, else 1 followed by its data. */
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 writes the value as a plain argument, not as a return value.
            value.writeToParcel(parcel, 0);
        }
    }
}
