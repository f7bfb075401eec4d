/*
 * Groups a list of recipe ingredients under one title as a single list item, with accessibility
 * focus off by default.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeIngredientGroup(
    override val title: String,
    val ingredients: List<RecipeIngredient>,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
