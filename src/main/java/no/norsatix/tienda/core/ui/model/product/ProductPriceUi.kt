/*
 * Puts the shared price fields on the base class, so list code can read grossPrice, price,
 * unitPrice and the abbreviation without knowing the subtype. Each subtype adds one text of its
 * own: the gross unit price for a regular price, the undiscounted price for a discount. The base
 * class and both subtypes are @Serializable, so the sealed hierarchy serializes polymorphically
 * through kotlinx.serialization.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.serialization.Serializable

/**
 * A product's price as shown in lists: the texts to draw and the numbers tracking reads
 * (price is the gross price, unitPrice the price per priceAbbreviation).
 */
@Serializable
sealed class ProductPriceUi {
    abstract val grossPrice: Text
    abstract val price: Double
    abstract val unitPrice: Double
    abstract val priceAbbreviation: String

    @Serializable
    data class RegularPriceUi(
        override val grossPrice: Text,
        val grossUnitPrice: Text,
        override val price: Double,
        override val unitPrice: Double,
        override val priceAbbreviation: String,
    ) : ProductPriceUi()

    /**
     * A silent discount is drawn in the regular price colour.
     */
    @Serializable
    data class DiscountPriceUi(
        override val grossPrice: Text,
        val unDiscountedGrossPrice: Text,
        override val price: Double,
        override val unitPrice: Double,
        override val priceAbbreviation: String,
        val isSilent: Boolean,
    ) : ProductPriceUi()
}
