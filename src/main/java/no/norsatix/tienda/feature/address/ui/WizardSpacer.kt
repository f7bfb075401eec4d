/*
 * Title-less GenericListItem singleton that never requests accessibility focus. As a data object,
 * all its references compare equal.
 */
package no.norsatix.tienda.feature.address.ui

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data object WizardSpacer : GenericListItem{
    override val title: String?
        get() = null
    override val requestAccessibilityFocus: Boolean
        get() = false
}
