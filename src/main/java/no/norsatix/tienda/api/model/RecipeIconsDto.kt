/*
 * Serializable recipe icon; the JSON key image_url maps to imageUrl, and both fields are required.
 */
package no.norsatix.tienda.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeIconsDto(
    @SerialName("image_url") val imageUrl: String,
    val name: String,
)
