/*
 * Carries an agent's name, avatar URL and type, and writes them to a Parcel and reads them back in
 * the same fixed order.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

data class AgentInfo(
    val name: String,
    val avatarUrl: String?,
    val type: String?,
) : Parcelable {

    val isChatbot: Boolean
        get() = type == "chatbot"

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(name)
        writeString(avatarUrl)
        writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentInfo> =
            object : Parcelable.Creator<AgentInfo> {
                // The name is read with !!, so a parcel whose first string is null throws here.
                override fun createFromParcel(parcel: Parcel) =
                    AgentInfo(parcel.readString()!!, parcel.readString(), parcel.readString())

                override fun newArray(size: Int): Array<AgentInfo?> = arrayOfNulls(size)
            }
    }
}
