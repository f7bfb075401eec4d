/*
 * Decodes a recipe tag that tolerates absent JSON keys: id becomes 0, and title and iconUrl become
 * empty strings.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeTagsDto(
    val id: Int = 0,
    val title: String = "",
    @SerialName("icon_url")
    val iconUrl: String? = "",
)
