/*
 * Menu option that is parcelable but carries no data: writeToParcel writes only the int 1. CREATOR
 * handles reading, and Default is one shared instance.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ParcelableOption : ChatMenuOption.Base() {

    companion object {
        val Default: ParcelableOption = ParcelableOption()

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOption> = ParcelableOptionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
