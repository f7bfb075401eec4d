/*
 * Marker list item for an empty alternatives list, with no title and no accessibility focus.
 */
package no.norsatix.tienda.feature.products.changeproduct

import no.norsatix.tienda.core.common.ui.model.GenericListItem

internal data object ChangeProductNoAlternativesFound : GenericListItem {
    override val requestAccessibilityFocus = false
    override val title: String? = null
}
