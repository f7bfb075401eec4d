package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of `POST /api/v1/cart/items/`: the quantity changes to apply, in order.
 */
@Serializable
data class CartItemAddWrapper(
    @SerialName("items")
    val cartItemToAdds: List<CartItemToAddDto>,
)
