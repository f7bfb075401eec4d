package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One section of a grouped cart: a recipe or a category (groupType "recipes" / "categories") with
 * its items.
 */
@Serializable
data class CartGroupDto(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("type")
    val groupType: String? = null,
    @SerialName("items")
    val cartItems: List<CartItemDto>? = null,
)
