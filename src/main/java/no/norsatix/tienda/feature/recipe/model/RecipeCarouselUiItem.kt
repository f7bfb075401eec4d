/*
 * Wraps a recipe plan as a carousel list entry, whose title defaults to the plan's title unless
 * one is passed.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeCarouselUiItem(
    val planUiItem: RecipePlanUiItem,
    val showViewAll: Boolean,
    override val title: String? = planUiItem.title,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
