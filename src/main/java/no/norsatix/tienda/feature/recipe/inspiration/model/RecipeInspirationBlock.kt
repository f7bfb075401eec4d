package no.norsatix.tienda.feature.recipe.inspiration.model

import com.belretec.messenger.support.InspirationBlockItem
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem

/**
 * Groups the wrappers a recipe inspiration feed can hold; each wraps exactly one value and
 * implements InspirationBlockItem, so mixed rows share one list type.
 */
interface RecipeInspirationBlock {

    /**
     * Inline classes avoid allocation where the wrapper is used as its underlying type, but boxing
     * still happens when stored as InspirationBlockItem.
     */
    @JvmInline
    value class BannerListValue(val value: BlockItemUi.HorizontalListBlockUi): InspirationBlockItem

    @JvmInline
    value class RecipeTagHeaderValue(val value: String) : InspirationBlockItem

    @JvmInline
    value class RecipeTagValue(val value: RecipeTagUiItem): InspirationBlockItem

    @JvmInline
    value class RecipeValue(val value: RecipesBlock) : InspirationBlockItem

    @JvmInline
    value class ShowAssortmentValue(val value: BlockItemUi.ShowAssortmentUi) : InspirationBlockItem
}
