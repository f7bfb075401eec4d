/*
 * Parcelable with no fields of its own: writing puts the single int 1 into the parcel. Reading
 * goes through CREATOR, and Default is a shared instance.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ParcelableMarker : ParcelableMarkerBase() {

    companion object {
        val Default: ParcelableMarker = ParcelableMarker()

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMarker> = ZeroSizeParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
