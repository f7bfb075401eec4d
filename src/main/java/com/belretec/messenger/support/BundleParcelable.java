/*
 * Wraps a Bundle so it can travel in a Parcel: writeToParcel opens a header, writes extras as
 * field 1, then closes the header at the position beginHeader returned, and CREATOR rebuilds
 * instances.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends ParcelableBase2 {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();

    public final Bundle extras;

    public BundleParcelable(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        int d = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, this.extras);
        ParcelWriter.finishHeader(dest, d);
    }
}
