/*
 * An event carrying a list id and an added flag, with value equality so two instances with the
 * same fields compare and hash alike.
 */
package no.norsatix.tienda.feature.shoplist.events

import com.belretec.messenger.support.AssortmentEvent

class ShopListAdd(
    val listId: Int,
    val isAdded: Boolean
) : AssortmentEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopListAdd) return false
        if (listId != other.listId) return false
        return isAdded == other.isAdded
    }

    /**
     * With listId 5 and isAdded true this gives 31*5 + true.hashCode() = 155 + 1231 = 1386.
     */
    override fun hashCode(): Int {
        var result = listId
        result = 31 * result + isAdded.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopListAdd(listId=$listId, isAdded=$isAdded)"
    }
}
