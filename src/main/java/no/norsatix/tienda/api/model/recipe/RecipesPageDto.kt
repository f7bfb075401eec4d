/*
 * Carries a recipes page's inspiration blocks, decoded from the JSON key recipe_blocks into
 * recipeInspirationBlocks.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipesPageDto(
    @SerialName(
        "recipe_blocks",
    ) val recipeInspirationBlocks: List<RecipeInspirationBlockDto>,
)
