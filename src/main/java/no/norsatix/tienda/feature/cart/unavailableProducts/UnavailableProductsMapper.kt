/*
 * Turns a successful cart state into the list for the unavailable-products screen. It reuses the
 * cart's shared item mapping grouped by category, which supplies both products and group headers
 * in order. One pass keeps only unavailable products and the headers, and re-tags each kept
 * product. A second pass drops headers that no longer precede a product. The output keeps the
 * grouped mapping's order.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.mapper.getProductItemMapping
import no.norsatix.tienda.data.repository.cart.CartStateSuccess
import no.norsatix.tienda.api.model.cart.CartItemToAddDto

fun transformUnavailableProducts(
    cartState: CartStateSuccess,
    deleted: Set<CartItemToAddDto>,
    resourceHelper: ResourceHelper,
): List<GenericListItem> {
    // The deleted set and the derived cart data go straight to the shared mapping; this function
    // never inspects them itself.
    val groupedAndSortedCartItems = getProductItemMapping(
        cart = cartState.cart,
        deleted = deleted,
        cartData = cartState.mapToCartData(),
        resourceHelper = resourceHelper,
        currentGroup = CartGroupType.Category,
    )

    // Filter only unavailable products incl. headers and add tag
    val unavailableProducts = groupedAndSortedCartItems.mapNotNull { item ->
        when (item) {
            is ProductListItem -> {
                // Check if product is unavailable
                val isUnavailable = item.isUnavailable

                // Available products become null and are removed by mapNotNull, as is any item
                // type that is neither a product nor a cart group header.
                if (isUnavailable) {
                    // Add tag if product is part of a recipe
                    val tags = if (item.cartTrackingProduct.fromListRecipeId != null) {
                        // This replaces any tags the product already had: recipe ingredients get
                        // exactly one extra-small info pill.
                        listOf(
                            ProductListItem.Tag(
                                title = resourceHelper.getString(R.string.unavailable_products_recipe_ingredient),
                                kPillType = KPillType(
                                    variant = KPillVariant.Info,
                                    size = KPillSize.ExtraSmall,
                                ),
                            ),
                        )
                    } else {
                        // Products not from a recipe end up with no tags at all.
                        emptyList()
                    }
                    // Only tags and amount type change; the copy keeps every other field of the
                    // mapped product.
                    item.copy(
                        tags = tags,
                        amountType = ProductAmountType.Unavailable,
                    )
                } else {
                    null
                }
            }
            is StickyHeader.CartGroup -> item
            else -> null
        }
    }

    // Filter out orphaned headers
    return unavailableProducts.filterIndexed { index, item ->
        when (item) {
            is StickyHeader.CartGroup -> {
                // Check if the next item is not a header and exists
                val nextItem = unavailableProducts.getOrNull(index + 1)
                // Each header is judged against the unfiltered list, so a run of headers keeps
                // only the last one. For example, [Header A, Header B, P1, Header C] yields
                // [Header B, P1], because Header A is followed by a header and Header C by
                // nothing.
                nextItem != null && nextItem !is StickyHeader.CartGroup
            }
            else -> true
        }
    }
}
