/*
 * Builds the list items for a product-change sheet from product and ingredient data.
 * mapAlternativeProducts puts the product being changed first, restyled with the ToBeChanged
 * amount type, then a group header, then the alternatives. Each alternative goes through
 * ProductsListUiMapper with "Change Product" as its tracking source. mapIngredients turns
 * ingredients that carry a product into selectable items.
 */
package no.norsatix.tienda.feature.products.changeproduct

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.SelectableProductItem
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.repository.cart.CartData

internal fun List<ProductDto>.mapAlternativeProducts(
    productToBeChanged: ProductListItem,
    resourceHelper: ResourceHelper,
    amountType: ProductAmountType,
    cartData: CartData,
): List<GenericListItem> {
    // Only long-press changes get the "Related" location detail; every other amount type leaves it
    // null, and the same value goes to the changed product and to every alternative.
    val trackingReferenceContext = if (amountType == ProductAmountType.LongPressChange) {
        "Related"
    } else {
        null
    }
    // These two items always lead the result, even when no alternatives exist.
    val productToBeChangedItem = listOf<GenericListItem>(
        productToBeChanged.copy(
            cartTrackingProduct = productToBeChanged
                .cartTrackingProduct
                .copy(
                    fromSourceName = "Change Product",
                    trackingLocationDetail = trackingReferenceContext,
                ),
            amountType = ProductAmountType.ToBeChanged,
        ),
        StickyHeader.ProductGroup(
            title = resourceHelper.getString(R.string.unavailable_products_change_sheet_alternatives_group_title),
        ),
    )

    val mappedItems = map { product ->
        with(ProductsListUiMapper) {
            product.toProductUiItem(
                amountType = amountType,
                cartData = cartData,
                fromSourceName = "Change Product",
                locationDetail = trackingReferenceContext,
            )
        }
    }.ifEmpty {
        // An empty input gives one ChangeProductNoAlternativesFound item instead, so zero DTOs
        // still yield three items in total.
        listOf(ChangeProductNoAlternativesFound)
    }

    return productToBeChangedItem + mappedItems
}

internal fun List<IngredientDto>.mapIngredients(
    productToBeChanged: ProductToBeChanged,
): List<SelectableProductItem> {
    // Ingredients whose product is null produce no item, so the result can be shorter than the
    // input.
    return mapNotNull { (_, product, amount) ->
        val uiItem = product?.let {
            with(ProductsListUiMapper) {
                product.toProductUiItem(
                    amountType = ProductAmountType.Change,
                    quantity = amount.toInt(),
                )
            }
        }
        uiItem?.let {
            // A null listId on the UI item falls back to 0.
            SelectableProductItem(
                listId = uiItem.listId ?: 0,
                productId = uiItem.id,
                title = uiItem.title,
                productItem = uiItem,
                // Only the product being changed is marked; all others stay unset (null)
                isSelected = if (uiItem.id == productToBeChanged.product.id) true else null,
            )
        }
    }
}
