/*
 * A list row holding name suggestions in an immutable list; it has no title and never requests
 * accessibility focus.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class DinnerNameModel(
    val nameSuggestions: ImmutableList<String>,
) : GenericListItem {
    override val title: String? = null
    override val requestAccessibilityFocus: Boolean = false
}
