/*
 * A list cell that carries a list id, an open flag, suggestion URIs and a navigation target. All
 * six constructor values count in equality, hashing and the string form.
 */
package no.norsatix.tienda.feature.shoplist.model

import android.net.Uri
import com.belretec.messenger.support.ShopListSearchDestination
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam

/**
 * If no navigation is passed, it becomes a Direction to a search destination whose param reuses
 * listId, so a caller giving only id, flag and suggestions still gets a target for the same list.
 */
class EmptyShopList(
    private val listId: Int,
    private var isNewOpen: Boolean,
    val suggestions: List<Uri>,
    val navigation: Navigation = Navigation.Direction(
        ShopListSearchDestination(
            param = ShopListParam(listId = listId),
        ),
    ),
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false
) : ShopListCell {
    override fun toString(): String {
        return "EmptyShopList(listId=$listId, isNewOpen=$isNewOpen, suggestions=$suggestions, navigation=$navigation, title=$title, requestAccessibilityFocus=$requestAccessibilityFocus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyShopList) return false
        if (listId != other.listId) return false
        if (isNewOpen != other.isNewOpen) return false
        // Suggestions are compared with List equality, element by element in order.
        if (suggestions != other.suggestions) return false
        if (navigation != other.navigation) return false
        if (title != other.title) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false
        return true
    }

    /**
     * listId seeds the hash, and each later field multiplies by 31 and adds; a null title adds 0.
     */
    override fun hashCode(): Int {
        var result = listId
        result = 31 * result + isNewOpen.hashCode()
        result = 31 * result + suggestions.hashCode()
        result = 31 * result + navigation.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }
}
