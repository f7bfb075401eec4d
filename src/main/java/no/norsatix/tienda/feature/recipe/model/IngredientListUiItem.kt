/*
 * Bundles a recipe's ingredient rows with their recipe summary into one entry that fits the shared
 * GenericListItem list contract.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class IngredientListUiItem(
    val ingredients: List<IngredientUiItem>,
    val summary: RecipeSummary,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
