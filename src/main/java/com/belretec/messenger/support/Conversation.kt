/*
 * Holds one conversation's list data and carries it through Android Parcels. writeToParcel and
 * createFromParcel must keep the same field order, because fields are read back strictly by
 * position.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

data class Conversation(
    val id: String,
    val stage: ConversationStage,
    val owner: AgentState,
    val organizationName: String,
    val lastMessageInfo: ConversationEvent.Message2?,
    val unseenMessagesCounter: Int,
    val timestamp: String?
) : Parcelable {
    /**
     * The text labels the object ConversationUiItem, not Conversation.
     */
    override fun toString(): String =
        "ConversationUiItem(id=$id, stage=$stage, owner=$owner, organizationName=$organizationName, " +
            "lastMessageInfo=$lastMessageInfo, unseenMessagesCounter=$unseenMessagesCounter, timestamp=$timestamp)"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The stage travels as its enum name, and createFromParcel turns it back with enumValueOf,
        // which throws for a name the enum lacks.
        out.writeString(stage.name)
        out.writeParcelable(owner, flags)
        out.writeString(organizationName)
        out.writeParcelable(lastMessageInfo, flags)
        out.writeInt(unseenMessagesCounter)
        out.writeString(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            // id, organizationName, the stage name and owner must be non-null when read, and a
            // null there throws NullPointerException; lastMessageInfo and timestamp may come back
            // null.
            return Conversation(
                parcel.readString()!!,
                enumValueOf<ConversationStage>(parcel.readString()!!),
                parcel.readParcelable<AgentState>(Conversation::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable<ConversationEvent.Message2>(Conversation::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Conversation?>(size)
    }
}
