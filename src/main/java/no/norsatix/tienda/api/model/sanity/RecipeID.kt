/*
 * Serializable wrapper that nests one required Recipe under the key recipe.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class RecipeID (
    val recipe: Recipe
)
