/*
 * Reads any parcelled option back as the one shared Default, so no state survives parcelling.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/** Reads back a [ParcelableOption]: skips its marker and gives the shared instance. */
class ParcelableOptionCreator : Parcelable.Creator<ParcelableOption> {
    override fun createFromParcel(parcel: Parcel): ParcelableOption {
        // The written int is consumed so the next value starts after it.
        parcel.readInt()
        return ParcelableOption.Default
    }

    override fun newArray(size: Int): Array<ParcelableOption?> = arrayOfNulls(size)
}
