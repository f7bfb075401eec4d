/*
 * A parcelable with no fields, so one instance can be shared; CREATOR is the creator the platform
 * looks up by that name.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/** Stateless parcelable with one shared [instance]; only a marker int is written. */
class StatelessParcelable private constructor() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The int 1 is the whole payload.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val instance: StatelessParcelable = StatelessParcelable()

        @JvmField
        val CREATOR: Parcelable.Creator<StatelessParcelable> = SingletonParcelCreator()
    }
}
