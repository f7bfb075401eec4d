/*
 * Makes a long-valued state Parcelable: writeToParcel stores only the current long value, and
 * CREATOR comes from IndexedParcelableCreator(24).
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

public class LongParcelable(size: Long) : LongStateImpl(size), Parcelable {

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(getLongValue())
    }

    public override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LongParcelable> = IndexedParcelableCreator(24) as Parcelable.Creator<LongParcelable>
    }
}
