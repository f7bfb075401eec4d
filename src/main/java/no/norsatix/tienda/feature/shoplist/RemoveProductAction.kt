/*
 * Wraps the removal of one product row as a no-argument function that calls the view model.
 */
package no.norsatix.tienda.feature.shoplist

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

class RemoveProductAction(
    private val viewModel: ShopListDetailViewModel,
    private val viewItem: GenericListItem
) : () -> Unit {
    override fun invoke() {
        // Removal is keyed by the item's id. A non-product item makes the cast throw.
        viewModel.removeProduct((viewItem as ProductListItem).id)
    }
}
