/*
 * Groups a titled recipe section with an optional description, its layout type and an optional
 * navigation target.
 */
package no.norsatix.tienda.feature.recipe.inspiration.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import no.norsatix.tienda.api.model.recipe.RecipeBlockType
import no.norsatix.tienda.app.navigation.model.Navigation

/**
 * Placed into the feed through RecipeInspirationBlock.RecipeValue.
 */
data class RecipesBlock(
    val title: String,
    val description: String?,
    val recipes: ImmutableList<RecipeUiItem>,
    val layout: RecipeBlockType,
    val navigation: Navigation?,
)
