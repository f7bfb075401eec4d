/*
 * Restores ParcelableSingleton from a parcel by reading and discarding one int, always returning
 * Default; newArray returns an array filled with nulls.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ObjectParcelCreator : Parcelable.Creator<ParcelableSingleton> {
    override fun createFromParcel(parcel: Parcel): ParcelableSingleton {
        parcel.readInt()
        return ParcelableSingleton.Default
    }

    override fun newArray(size: Int): Array<ParcelableSingleton?> {
        return arrayOfNulls(size)
    }
}
