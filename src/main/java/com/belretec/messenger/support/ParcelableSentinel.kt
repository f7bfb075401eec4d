/*
 * Sentinel that can cross a parcel boundary while holding no state. Its write is the single int 1,
 * CREATOR is used to read it back, and Default is a shared instance.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ParcelableSentinel : ParcelableSentinelBase() {

    companion object {
        val Default: ParcelableSentinel = ParcelableSentinel()

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSentinel> = EmptyParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
