/*
 * A field-less Sender with one shared DEFAULT instance; it parcels as a single int and is rebuilt
 * through EmptyParcelable2Creator.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelable2 private constructor() : ConversationEvent.Message2.Sender() {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker value is written; this type has no fields.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT: EmptyParcelable2 = EmptyParcelable2()

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyParcelable2> = EmptyParcelable2Creator()
    }
}
