/*
 * Holds the frontpage's conversations and bulletin board items and moves them through a Parcel.
 * writeToParcel writes each list as a count followed by its items, and CREATOR reads them back in
 * the same order, so the two must change together. Equality and hash code depend on both lists.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class FrontpageUiItems(
    val conversationUiItem: List<Conversation>,
    val bulletinBoard: List<BulletinBoardItem>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FrontpageUiItems(conversationUiItem=$conversationUiItem, bulletinBoard=$bulletinBoard)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrontpageUiItems) return false

        if (conversationUiItem != other.conversationUiItem) return false
        if (bulletinBoard != other.bulletinBoard) return false

        return true
    }

    override fun hashCode(): Int {
        // Computes 31 times the conversations hash plus the bulletin board hash, using the same
        // fields that equals compares.
        var result = conversationUiItem.hashCode()
        result = 31 * result + bulletinBoard.hashCode()
        return result
    }

    /**
     * Example: two conversations and no bulletin items are written as the int 2, then two
     * parcelables, then the int 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(conversationUiItem.size)
        for (item in conversationUiItem) {
            out.writeParcelable(item, flags)
        }
        out.writeInt(bulletinBoard.size)
        for (item in bulletinBoard) {
            out.writeParcelable(item, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FrontpageUiItems> = object : Parcelable.Creator<FrontpageUiItems> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FrontpageUiItems {
                val conversationCount = parcel.readInt()
                // The count sets the list's starting capacity and also decides how many items the
                // loop reads.
                val conversationUiItem = ArrayList<Conversation?>(conversationCount)
                for (index in 0 until conversationCount) {
                    // Each item is read with this class's class loader, which must be able to load
                    // the concrete item types.
                    conversationUiItem.add(parcel.readParcelable(FrontpageUiItems::class.java.classLoader))
                }

                val bulletinBoardCount = parcel.readInt()
                val bulletinBoardUiModel = ArrayList<BulletinBoardItem?>(bulletinBoardCount)
                for (index in 0 until bulletinBoardCount) {
                    bulletinBoardUiModel.add(parcel.readParcelable(FrontpageUiItems::class.java.classLoader))
                }

                return FrontpageUiItems(
                    conversationUiItem as List<Conversation>,
                    bulletinBoardUiModel as List<BulletinBoardItem>,
                )
            }

            override fun newArray(size: Int): Array<FrontpageUiItems?> {
                return arrayOfNulls(size)
            }
        }
    }
}
