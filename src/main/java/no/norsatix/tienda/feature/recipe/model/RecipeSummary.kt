/*
 * Carries a recipe's total price and portion text, both preformatted strings, as a list row.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeSummary(
    val totalPrice: String,
    val portionText: String,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
