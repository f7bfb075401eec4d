/*
 * Carries a titled row of recipe items with description text.
 */
package no.norsatix.tienda.core.ui.model.sanity

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

/**
 * Both lists default to empty, yet either may still be null.
 */
data class RecipeRowBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val descriptions: List<String>? = emptyList(),
    val recipes: List<RecipeUiItem>? = emptyList()
) : GenericListItem
