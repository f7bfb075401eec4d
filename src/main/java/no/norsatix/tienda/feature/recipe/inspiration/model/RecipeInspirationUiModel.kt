package no.norsatix.tienda.feature.recipe.inspiration.model

import com.belretec.messenger.support.ComposeState

/**
 * Holds the inspiration feed as a single ComposeState for the screen.
 */
data class RecipeInspirationUiModel(
    val recipeInspirationBlocks: ComposeState,
)
