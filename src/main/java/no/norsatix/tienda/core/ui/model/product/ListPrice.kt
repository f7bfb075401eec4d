/*
 * Holds already formatted price text and an optional discounted price; both may be null.
 */
package no.norsatix.tienda.core.ui.model.product

public data class ListPrice(
    val priceText: String? = null,
    val discountedPrice: String? = null,
)
