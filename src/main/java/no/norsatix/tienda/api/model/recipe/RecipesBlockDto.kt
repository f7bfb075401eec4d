/*
 * Describes one titled block of recipes decoded with kotlinx.serialization, plus an optional
 * description, slug and tracking properties.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

/**
 * A missing layout key decodes to RecipeBlockType.Unknown.
 */
@Serializable
data class RecipesBlockDto(
    val title: String,
    val description: String?,
    val recipes: List<RecipeDto>,
    val layout: RecipeBlockType = RecipeBlockType.Unknown,
    @SerialName("tracking_properties")
    val trackingProperties: TrackingPropertiesDto?,
    val slug: String?,
)
