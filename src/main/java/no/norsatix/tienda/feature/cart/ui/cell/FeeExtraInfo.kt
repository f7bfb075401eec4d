/*
 * List item carrying a fee title; its focus flag starts false, privately settable.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class FeeExtraInfo(override val title: String) : GenericListItem {
    override var requestAccessibilityFocus: Boolean = false
        private set
}
