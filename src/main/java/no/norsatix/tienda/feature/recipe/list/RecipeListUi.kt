/*
 * Screen state for a recipe list: an optional title plus the generic items to render.
 */
package no.norsatix.tienda.feature.recipe.list

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeListUi(
    val title: String?,
    val items: List<GenericListItem>,
)
