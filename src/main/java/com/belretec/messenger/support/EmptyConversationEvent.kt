/*
 * A single shared ConversationEvent whose parcel form is just the int 1. CREATOR is the static
 * field Android reads to recreate it from a parcel.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

object EmptyConversationEvent : ConversationEvent() {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyConversationEvent> = EmptyConversationEventCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
