/*
 * Singleton parcelable: CREATOR is a DefaultParcelCreator, and describeContents returns 0 because
 * no file descriptors are written.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/** An empty result as a parcelable object; only a marker int is written. */
object EmptyResult : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyResult> = DefaultParcelCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
