/*
 * A sortable list item that ties a title and active flag to a cart group type.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.SortItemUi

data class CartCategory(
    override val title: String,
    override val isActive: Boolean = false,
    val type: CartGroupType,
    override val requestAccessibilityFocus: Boolean = false
) : GenericListItem, SortItemUi {
    /**
     * The id comes from the type's param, and a null param becomes an empty string, so such
     * categories share an id.
     */
    override val id: String
        get() = type.param.orEmpty()
}
