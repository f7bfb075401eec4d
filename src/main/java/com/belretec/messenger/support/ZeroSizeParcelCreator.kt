/*
 * Rebuilds a ParcelableMarker without reading any state: it consumes and drops one int, then
 * returns the shared Default every time.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ZeroSizeParcelCreator : Parcelable.Creator<ParcelableMarker> {

    override fun createFromParcel(parcel: Parcel): ParcelableMarker {
        parcel.readInt()
        return ParcelableMarker.Default
    }

    override fun newArray(size: Int): Array<ParcelableMarker?> {
        return arrayOfNulls(size)
    }
}
