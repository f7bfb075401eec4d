/*
 * Wraps a recipe as a generic list item, tagged with the source it came from.
 */
package no.norsatix.tienda.feature.search.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

/**
 * Although location is private, the data class still includes it in equals, hashCode and copy, so
 * items differing only there are unequal.
 */
data class SearchRecipeUiItem(
    val recipe: RecipeUiItem,
    private val location: String,
    val fromSource: String,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
