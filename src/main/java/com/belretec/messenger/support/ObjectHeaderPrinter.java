/*
 * Passes SafeParcelWriter-style calls on to ParcelWriter. The int that beginObjectHeader returns
 * must be passed to finishObjectHeader as start, with writes such as writeBundle made between the
 * two calls.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Play services' SafeParcelWriter calls of the event-parameter bundle.
 */
public final class ObjectHeaderPrinter {
    private ObjectHeaderPrinter() {
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return ParcelWriter.beginHeader(parcel, id);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        ParcelWriter.writeBundle(parcel, id, bundle);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        ParcelWriter.finishHeader(parcel, start);
    }
}
