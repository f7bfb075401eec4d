package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Recipe plan item.
 *
 * @property title the title to be displayed in the list
 * @property recipes the list of [RecipeUiItem] to be displayed
 * @property largeTiles flag indicating whether a grid of large tiles should be used to display the content
 * of the recipes.
 */
data class RecipePlanUiItem(
    override val title: String,
    val recipes: List<RecipeUiItem>,
    val largeTiles: Boolean,
    private val description: String? = null,
    private val alert: AlertUiItem? = null,
    val slug: String,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
