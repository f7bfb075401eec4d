/*
 * A list row with a nullable title, kept as a type separate from DinnerHeaderUi.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class DinnerSubheaderUi(
    override val title: String?,
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
}
