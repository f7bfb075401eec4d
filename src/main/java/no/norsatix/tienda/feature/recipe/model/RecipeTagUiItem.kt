/*
 * Describes a recipe tag usable as both a list item and recipe data; only groupKey must be
 * supplied.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.api.model.recipe.recipelist.RecipeData
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeTagUiItem(
    val id: Int = 0,
    override val title: String = "",
    val iconUrl: String? = null,
    val groupKey: String,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem, RecipeData
