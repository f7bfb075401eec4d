/*
 * An event pairing a private list id with a private title, compared and hashed as values.
 */
package no.norsatix.tienda.feature.shoplist.events

import com.belretec.messenger.support.AssortmentEvent

class ShopListEdit(
    private val listId: Int,
    private val title: String
) : AssortmentEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopListEdit) return false
        if (listId != other.listId) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Id 2 with title "a" hashes to 31*2 + "a".hashCode() = 62 + 97 = 159.
     */
    override fun hashCode(): Int {
        var result = listId
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopListEdit(listId=$listId, title=$title)"
    }
}
