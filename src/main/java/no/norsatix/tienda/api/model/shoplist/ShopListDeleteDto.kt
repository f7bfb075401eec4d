/*
 * Answer to deleting a list; success falls back to false when the key is missing.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.Serializable

@Serializable
data class ShopListDeleteDto(
    val success: Boolean = false,
)
