/*
 * Declares the read-only data a list row needs to show and act on one of the ListItemType kinds,
 * covering price, images, pills, cart state, tracking and layout flags.
 */
package no.norsatix.tienda.core.ui.model.product

import no.norsatix.tienda.api.model.product.CartTrackingProduct
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.PillUi

public interface KolibriListItem {
    public val id: Int
    public val title: String
    /**
     * Tells which of the three ListItemType kinds this row represents.
     */
    public val type: ListItemType
    public val listPrice: ListPrice?
    public val imageUrl: String?
    public val products: List<ImageUi>
    public val pills: ImmutableList<PillUi>
    public val isAddedCart: Boolean
    public val actionType: ActionType
    public val trackingProduct: CartTrackingProduct
    public val numberOfProductsText: String
    public val isSwipeMenuAllowed: Boolean
    public val fullWidth: Boolean
}
