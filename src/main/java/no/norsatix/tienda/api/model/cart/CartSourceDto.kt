/*
 * One entry in a cart item's source list, with a source and a quantity.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class CartSourceDto(
    val id: String? = null,
    val title: String? = null,
    val source: String,
    val quantity: Int
)
