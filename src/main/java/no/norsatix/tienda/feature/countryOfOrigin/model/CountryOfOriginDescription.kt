/*
 * Wraps a plain description string as a list item that has no title and never requests
 * accessibility focus.
 */
package no.norsatix.tienda.feature.countryOfOrigin.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CountryOfOriginDescription(
    val description: String,
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
    override val title: String? = null
}
