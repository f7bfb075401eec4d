package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a cart validation error is about; unavailable items open the unavailable-products screen.
 */
@Serializable
enum class CartValidationType {
    @SerialName("unavailable_items")
    UNAVAILABLE_ITEMS,

    @SerialName("other")
    OTHER,
}
