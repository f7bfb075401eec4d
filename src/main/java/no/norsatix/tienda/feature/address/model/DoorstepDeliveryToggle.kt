/*
 * List item for a doorstep delivery on/off row, with its text and an optional alert.
 */
package no.norsatix.tienda.feature.address.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem

data class DoorstepDeliveryToggle(
    val enabled: Boolean,
    val text: String,
    val alertItem: AlertItem?,
) : GenericListItem {
    /**
     * These values are fixed, so this item never has a title and never requests accessibility
     * focus.
     */
    override val title: String? = null
    override val requestAccessibilityFocus = false
}
