/*
 * Product event wrapping one list item for a lowered amount; equality, hash and text form depend
 * only on that item, so events for equal items compare equal.
 */
package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

class ProductAmountInListDecreased(val item: ProductListItem) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductAmountInListDecreased -> false
        item != other.item -> false
        else -> true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ProductAmountInListDecreased(item=$item)"
    }

}
