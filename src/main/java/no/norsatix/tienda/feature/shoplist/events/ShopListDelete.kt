/*
 * An event naming one list by its private id, so equality and hashing rest on that id alone.
 */
package no.norsatix.tienda.feature.shoplist.events

import com.belretec.messenger.support.AssortmentEvent

class ShopListDelete(
    private val listId: Int
) : AssortmentEvent {
    override fun toString(): String = "ShopListDelete(listId=$listId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopListDelete) return false
        if (listId != other.listId) return false
        return true
    }

    /**
     * The hash is the id itself, so list 7 hashes to 7.
     */
    override fun hashCode(): Int = listId
}
