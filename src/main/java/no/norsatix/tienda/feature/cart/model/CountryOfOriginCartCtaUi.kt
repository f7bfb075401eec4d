/*
 * A singleton list item that holds no data, has a null title and never requests accessibility
 * focus.
 */
package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data object CountryOfOriginCartCtaUi : GenericListItem {
    override val title: String? = null
    override val requestAccessibilityFocus: Boolean = false
}
