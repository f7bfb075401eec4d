/*
 * A Parcelable with no fields whose private constructor leaves Default as its only instance.
 * writeToParcel writes just the int 1, and reading it back is left to the CREATOR it names.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/** Stateless parcelable with one shared instance, [Default]; only a marker int is written. */
class ParcelableSingleton private constructor() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val Default: ParcelableSingleton = ParcelableSingleton()

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSingleton> = ObjectParcelCreator()
    }
}
