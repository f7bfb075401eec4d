package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Product event wrapping one list item; equality, hash and text form rest solely on productItem,
 * so events for equal items are interchangeable as keys or in comparisons.
 */
class ProductLongClicked(
    val productItem: ProductListItem,
) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductLongClicked -> false
        productItem != other.productItem -> false
        else -> true
    }

    override fun hashCode(): Int {
        return productItem.hashCode()
    }

    override fun toString(): String {
        return "ProductLongClicked(productItem=$productItem)"
    }
}
