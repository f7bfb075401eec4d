/*
 * Defines the closed set of entry kinds in the recipe inspiration feed. Each kind wraps one
 * payload, so a `when` over the feed can be exhaustive.
 */
package no.norsatix.tienda.feature.recipe.inspiration.model

import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem

sealed interface RecipeInspirationBlock {

    /**
     * These inline wrappers are boxed when stored as the interface type, for example in the feed
     * list.
     */
    @JvmInline
    value class BannerListValue(val value: BlockItemUi.HorizontalListBlockUi): RecipeInspirationBlock

    @JvmInline
    value class RecipeTagHeaderValue(val value: String) : RecipeInspirationBlock

    @JvmInline
    value class RecipeTagValue(val value: RecipeTagUiItem): RecipeInspirationBlock

    @JvmInline
    value class RecipeValue(val value: RecipesBlock) : RecipeInspirationBlock

    @JvmInline
    value class ShowAssortmentValue(val value: BlockItemUi.ShowAssortmentUi) : RecipeInspirationBlock
}
