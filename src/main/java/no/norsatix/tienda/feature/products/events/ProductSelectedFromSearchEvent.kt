package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Product event wrapping one list item; its equality, hash and text form rest solely on
 * productItem, and it never equals a ProductSelectedEvent for the same item.
 */
class ProductSelectedFromSearchEvent(
    val productItem: ProductListItem,
) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductSelectedFromSearchEvent -> false
        productItem != other.productItem -> false
        else -> true
    }

    override fun hashCode(): Int {
        return productItem.hashCode()
    }

    override fun toString(): String {
        return "ProductSelectedFromSearchEvent(productItem=$productItem)"
    }
}
