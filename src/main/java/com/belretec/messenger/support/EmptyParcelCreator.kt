/*
 * Restores a ParcelableSentinel by reading one int and discarding it, then returning the shared
 * Default instance rather than a new object.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelCreator : Parcelable.Creator<ParcelableSentinel> {

    override fun createFromParcel(parcel: Parcel): ParcelableSentinel {
        parcel.readInt()
        return ParcelableSentinel.Default
    }

    override fun newArray(size: Int): Array<ParcelableSentinel?> {
        return arrayOfNulls(size)
    }
}
