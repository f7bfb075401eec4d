package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelableCreator : Parcelable.Creator<EmptyParcelable> {
    override fun createFromParcel(parcel: Parcel): EmptyParcelable {
        // The int is read only to advance the parcel, and every read returns the one instance.
        parcel.readInt()
        return EmptyParcelable
    }

    override fun newArray(size: Int): Array<EmptyParcelable?> = arrayOfNulls(size)
}
