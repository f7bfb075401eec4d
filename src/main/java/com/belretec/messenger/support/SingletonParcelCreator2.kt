/*
 * Restores a ParcelableOption by consuming one int from the parcel, which is ignored, and always
 * returning the shared Default instance.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator2 : Parcelable.Creator<ParcelableOption> {

    override fun createFromParcel(parcel: Parcel): ParcelableOption {
        parcel.readInt()
        return ParcelableOption.Default
    }

    override fun newArray(size: Int): Array<ParcelableOption?> {
        return arrayOfNulls(size)
    }
}
