/*
 * Carries one conversation's id, flags and agent details across Android Parcels, with hand-written
 * value equality, hashing and text form. writeToParcel and Creator.createFromParcel must handle
 * the same fields in the same order. Each nullable Boolean is encoded as a presence int, followed
 * by a value int only when present. All fields are nullable and default to null.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class ConversationParcelable(
    val id: String? = null,
    val isEmpty: Boolean? = null,
    val isClosed: Boolean? = null,
    val agentName: String? = null,
    val agentAvatarUrl: String? = null,
    val agentType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "ConversationParcelable(id=$id, isEmpty=$isEmpty, isClosed=$isClosed, agentName=$agentName, " +
            "agentAvatarUrl=$agentAvatarUrl, agentType=" + agentType + ')'

    /**
     * Two instances are equal when all six fields match; null equals only null.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ConversationParcelable -> false
        id != other.id -> false
        isEmpty != other.isEmpty -> false
        isClosed != other.isClosed -> false
        agentName != other.agentName -> false
        agentAvatarUrl != other.agentAvatarUrl -> false
        agentType != other.agentType -> false
        else -> true
    }

    /**
     * Combines the field hashes with multiplier 31, counting null as 0, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (isEmpty?.hashCode() ?: 0)
        result = 31 * result + (isClosed?.hashCode() ?: 0)
        result = 31 * result + (agentName?.hashCode() ?: 0)
        result = 31 * result + (agentAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + (agentType?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A null Boolean writes a single 0; a present one writes 1 and then 1 or 0, so
        // isEmpty=false writes 1,0.
        if (isEmpty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEmpty) 1 else 0)
        }
        if (isClosed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isClosed) 1 else 0)
        }
        out.writeString(agentName)
        out.writeString(agentAvatarUrl)
        out.writeString(agentType)
    }

    class Creator : Parcelable.Creator<ConversationParcelable> {
        /**
         * Reads in write order; a 0 presence int yields null without reading a value int, matching
         * the single int written for null.
         */
        override fun createFromParcel(parcel: Parcel): ConversationParcelable = ConversationParcelable(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<out ConversationParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationParcelable> = Creator()
    }
}
