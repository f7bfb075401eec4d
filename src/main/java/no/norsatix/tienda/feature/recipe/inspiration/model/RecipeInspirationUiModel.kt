package no.norsatix.tienda.feature.recipe.inspiration.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Holds the inspiration feed as a single ImmutableList for the screen.
 */
data class RecipeInspirationUiModel(
    val recipeInspirationBlocks: ImmutableList<RecipeInspirationBlock>,
)
