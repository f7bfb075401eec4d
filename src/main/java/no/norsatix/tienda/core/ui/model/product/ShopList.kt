/*
 * Models one shopping list as a row that fits both GenericListItem and KolibriListItem. It stores
 * the list's display data and reports its row type from its list mode. It never supplies its own
 * image URL.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.data.repository.shoplist.ListMode

/**
 * Callers may omit fullWidth, which defaults to true, and pills, which default to an empty
 * persistent list.
 */
data class ShopList(
    override val id: Int,
    override val requestAccessibilityFocus: Boolean = false,
    override val title: String,
    override val numberOfProductsText: String,
    override val listPrice: ListPrice?,
    override val products: List<ImageUi>,
    override val isSwipeMenuAllowed: Boolean = false,
    override val actionType: ActionType,
    val listMode: ListMode,
    val description: String?,
    override val isAddedCart: Boolean,
    override val trackingProduct: CartTrackingProduct,
    override val fullWidth: Boolean = true,
    override val pills: ImmutableList<PillUi> = persistentListOf(),
) : GenericListItem, KolibriListItem {
    /**
     * This is always null, whatever images the products hold.
     */
    override val imageUrl: String?
        get() = null
    /**
     * Only PRODUCT maps to ShoppingList. Every other ListMode value, including any added later,
     * falls through to Dinner.
     */
    override val type: ListItemType
        get() = if (listMode == ListMode.PRODUCT) ListItemType.ShoppingList else ListItemType.Dinner
}
