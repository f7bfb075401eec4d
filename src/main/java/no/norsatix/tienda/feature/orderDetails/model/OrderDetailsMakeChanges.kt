/*
 * A list row that carries a menu of change options; its title is always null and it never asks for
 * accessibility focus, since both getters return constants.
 */
package no.norsatix.tienda.feature.orderDetails.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

data class OrderDetailsMakeChanges(
    val menuItems: ImmutableList<OptionAction>,
) : GenericListItem {
    override val title: String?
        get() = null

    override val requestAccessibilityFocus: Boolean
        get() = false
}
