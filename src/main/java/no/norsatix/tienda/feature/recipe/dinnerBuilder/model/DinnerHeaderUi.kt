/*
 * A list row with a nullable title that never requests accessibility focus.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class DinnerHeaderUi(
    override val title: String?,
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
}
