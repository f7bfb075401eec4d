/*
 * Represents an agent photo as either a local image resource id or a remote URL, both parcelable
 * so they can be written to and rebuilt from a Parcel. Each subclass writes its single field and
 * its CREATOR reads it back in the same order.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

sealed class AgentPhotoState : Parcelable {

    /**
     * This state is used when an agent photo is a local resource.
     */
    data class Local(val imageResId: Int) : AgentPhotoState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the resource id is written, so createFromParcel must read exactly one int.
            out.writeInt(this.imageResId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Local> = object : Parcelable.Creator<Local> {
                override fun createFromParcel(parcel: Parcel): Local =
                    Local(parcel.readInt())

                override fun newArray(size: Int): Array<out Local?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This state is used when a photo is a remote resource.
     */
    data class Remote(val url: String) : AgentPhotoState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Remote> = object : Parcelable.Creator<Remote> {
                // A null string read from the parcel makes the cast throw, so a rebuilt Remote
                // always carries a non-null url.
                override fun createFromParcel(parcel: Parcel): Remote =
                    Remote(parcel.readString() as String)

                override fun newArray(size: Int): Array<out Remote?> = arrayOfNulls(size)
            }
        }
    }
}
