/*
 * A stateless session error reason that writes a single int 1 to a parcel, with its CREATOR
 * supplied by EmptyParcelableCreator.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

public object EmptyParcelable : ConversationEvent.ErrorEvent.SessionError.SessionErrorReason() {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyParcelable> = EmptyParcelableCreator()
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
