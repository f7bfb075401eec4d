/*
 * Product event wrapping one list item for a raised amount; equality, hash and text form rest only
 * on that item, so two events for equal items match.
 */
package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

class ProductAmountInListIncreased(val item: ProductListItem) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductAmountInListIncreased -> false
        item != other.item -> false
        else -> true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ProductAmountInListIncreased(item=$item)"
    }
}
