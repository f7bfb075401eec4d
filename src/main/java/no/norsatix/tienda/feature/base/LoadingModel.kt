/*
 * A single shared list item with no title that never requests accessibility focus.
 */
package no.norsatix.tienda.feature.base

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data object LoadingModel : GenericListItem {
    override val title: String? = null
    override val requestAccessibilityFocus = false
}
