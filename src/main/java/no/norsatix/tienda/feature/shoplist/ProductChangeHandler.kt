/*
 * Applies the result of a product change to the shop list view model as a suspending callback.
 */
package no.norsatix.tienda.feature.shoplist

import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

class ProductChangeHandler(private val viewModel: ShopListDetailViewModel) : suspend (ProductChangeResult) -> Unit {
    override suspend fun invoke(result: ProductChangeResult) {
        // Only a Product result does anything: it replaces the product with id idToChange by the
        // picked product's id. Every other result is ignored.
        when (result) {
            is ProductChangeResult.Product -> viewModel.replaceProduct(result.idToChange, result.product.productId)
            else -> {}
        }
    }
}
