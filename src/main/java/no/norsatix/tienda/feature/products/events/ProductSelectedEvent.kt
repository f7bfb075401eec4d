package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Product event wrapping one list item; equality, hash and text form rest solely on productItem,
 * so two events built from equal items compare and hash equal.
 */
class ProductSelectedEvent(
    val productItem: ProductListItem,
) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductSelectedEvent -> false
        productItem != other.productItem -> false
        else -> true
    }

    override fun hashCode(): Int {
        return productItem.hashCode()
    }

    override fun toString(): String {
        return "ProductSelectedEvent(productItem=$productItem)"
    }
}
