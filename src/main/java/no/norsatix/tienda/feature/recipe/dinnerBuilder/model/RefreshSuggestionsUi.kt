/*
 * A stateless list row with no title; as an object, every use is the same instance.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data object RefreshSuggestionsUi : GenericListItem {
    override val title: Nothing? = null
    override val requestAccessibilityFocus: Boolean = false
}
