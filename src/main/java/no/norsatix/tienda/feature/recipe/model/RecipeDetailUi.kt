/*
 * Holds the display state for one recipe detail screen: prices and durations paired with
 * accessibility text, portion bounds, difficulty, ingredient and instruction data, tab setup and
 * footer list items. InstructionGroup flattens its lead, headers, ingredient groups, steps and
 * tips into one ordered GenericListItem list, building a new list each time listItems is read.
 * RecipeTabs pairs tab definitions with pager content keyed by string, and RecipeTabsUi ties each
 * tab kind to a string resource for its title.
 */
package no.norsatix.tienda.feature.recipe.model

import androidx.annotation.StringRes
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeDetailUi(
    val id: Int,
    val title: String,
    val url: String,
    val imageUrl: String,
    val providerName: String,
    val isLikedByUser: Boolean,
    val totalPrice: String,
    val totalPriceAccessibility: String,
    val portionPrice: String,
    val portionPriceAccessibility: String,
    val portion: Int,
    val portionString: String,
    val cookingDuration: String,
    val cookingDurationAccessibility: String,
    val difficulty: RecipeDifficulty,
    val ingredient: IngredientListUiItem,
    val instructions: InstructionGroup?,
    val summary: RecipeSummary,
    val originalSelected: List<Int>,
    val tags: List<String>,
    val isPromoted: Boolean,
    val recipeTabs: RecipeTabs = RecipeTabs(),
    val footerItems: List<GenericListItem>,
    val minNumPortions: Int,
    val maxNumPortions: Int,

    ) {
    data class InstructionGroup(
        private val lead: RecipeLead?,
        private val ingredientsHeader: RecipeInstructionHeader,
        private val ingredients: List<RecipeIngredientGroup>,
        private val instructionsHeader: RecipeInstructionHeader,
        private val instructions: List<RecipeInstruction>,
        private val tips: List<RecipeTip> = emptyList(),
    ) {
        /**
         * Items come in a fixed order: lead if present, ingredients header, ingredient groups,
         * instructions header, instructions, then tips. A header is added only when its section is
         * non-empty, so an empty section never leaves a stray header. For example, no ingredients
         * and two steps yield the lead, the instructions header and the two steps.
         */
        val listItems
            get() = buildList<GenericListItem> {
                lead?.let { add(it) }
                if (ingredients.isNotEmpty()) {
                    // The emitted header is always a copy marked selected, whatever isExpanded the
                    // stored header holds; the stored header itself stays unchanged.
                    add(
                        ingredientsHeader.copy(
                            isExpanded = true
                        )
                    )
                }
                addAll(ingredients)
                if (instructions.isNotEmpty()) {
                    add(instructionsHeader)
                }
                addAll(instructions)
                addAll(tips)
            }
    }

    /**
     * Both fields default to empty, and RecipeDetailUi uses these defaults when no tabs are given.
     */
    data class RecipeTabs(
        val tabs: List<TiendaTab> = emptyList(),
        val pagerItems: Map<String, List<GenericListItem>> = emptyMap()
    )

    enum class RecipeTabsUi(@StringRes val titleRes: Int) {
        Products(R.string.recipe_segment_tab_products),
        HowTo(R.string.recipe_segment_tab_approach),
    }
}
