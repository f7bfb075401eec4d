/*
 * Holds one serializable page of RecipeDto results with optional neighbouring-page strings.
 */
package no.norsatix.tienda.api.model.recipe

@kotlinx.serialization.Serializable
data class RecipePaginatedResultWrapperDto(
        val next: kotlin.String? = null,
        val previous: kotlin.String? = null,
        val results: kotlin.collections.List<no.norsatix.tienda.api.model.recipe.RecipeDto>,
        val title: kotlin.String?,
)
