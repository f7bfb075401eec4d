/*
 * Title-only list item whose accessibility-focus request is fixed to false by a getter.
 */
package no.norsatix.tienda.feature.search.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SearchEmptyUi(override val title: String) : GenericListItem {
    override val requestAccessibilityFocus: Boolean
        get() = false
}
