/*
 * A singleton list row with no title that never requests accessibility focus.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data object DeleteDinnerUi : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
    override val title: Nothing? = null
}
