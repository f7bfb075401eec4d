/*
 * Wraps a page count as a Parcelable that writes only its int value, with CREATOR rebuilding it.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ParcelableInt(count: Int) : PageCounter(count), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableInt> = ParcelCreators(23)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intValue)
    }
}
