/*
 * Holds an immutable list of product list items and gives the holder value semantics: two
 * instances are equal, hash alike and print alike whenever their lists are equal element by
 * element.
 */
package no.norsatix.tienda.feature.products.discount.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.product.ProductListItem

class MixAndMatchDiscountUiModel(val products: ImmutableList<ProductListItem>) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is MixAndMatchDiscountUiModel -> false
        products != other.products -> false
        else -> true
    }

    override fun hashCode(): Int {
        return products.hashCode()
    }

    override fun toString(): String {
        return "MixAndMatchDiscountUiModel(products=$products)"
    }

}
