/*
 * Carries an agent's name and optional avatar state across Android parcels, and the static CREATOR
 * field is what parcel reading looks up.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

data class DefaultAgent(
    val name: String,
    val avatarImageResource: AgentPhotoState?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeParcelable(avatarImageResource, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DefaultAgentCreator : Parcelable.Creator<DefaultAgent> {
        override fun createFromParcel(`in`: Parcel): DefaultAgent {
            // Reads the name and then the avatar, in the same order writeToParcel writes them; a
            // null name throws a NullPointerException here.
            return DefaultAgent(`in`.readString()!!, `in`.readParcelable(DefaultAgent::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<DefaultAgent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultAgent> = DefaultAgentCreator()
    }
}
