/*
 * Describes a recipe plan as a serializable value that can be passed wherever RecipeData is
 * expected.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.recipe.recipelist.RecipeData

@Serializable
data class RecipePlanWrapperDto(
        val title: String? = null,
        val recipes: List<RecipeDto>? = null,
        val description: String? = null,
        val alert: AlertDto? = null,
        val slug: String? = null,
) : RecipeData
