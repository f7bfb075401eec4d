/*
 * Product event wrapping one list item; equality, hash and text form depend only on that item.
 */
package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.core.ui.model.product.ProductListItem

class ProductDeleteClicked(val item: ProductListItem): ProductEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDeleteClicked) return false

        // Matching defers to ProductListItem's own equals, so its definition decides whether two
        // of these events are equal.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ProductDeleteClicked(item=$item)"
    }
}
