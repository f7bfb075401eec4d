/*
 * Holds the display data for one selectable delivery slot card (pill, time range, price, alert
 * callouts, optional info text, selection state and the action fired on tap), plus a fixed sample
 * instance.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType

data class SlotCardUiModel(
    val pill: PillUi?,
    val timeSlot: String,
    val price: String,
    val callouts: List<AlertItem>,
    val infoText: String?,
    val isSelected: Boolean,
    val navigation: Navigation,
) {
    companion object {
        /**
         * Fixed sample card with two identical information callouts and a tap event whose payload
         * is a string instead of a slot DTO, unlike the cards that RecurringSlotDataModel builds
         * from real slots, which carry the slot itself.
         */
        val placeholder: SlotCardUiModel = SlotCardUiModel(
            pill = null,
            timeSlot = "08:00 - 10:00",
            price = "kr 9",
            callouts = listOf(
                AlertItem(
                    title = "title",
                    false,
                    null,
                    description = "desc",
                    alertType = AlertType.Information(),
                    false,
                    null,
                    true
                ),
                AlertItem(
                    title = "title",
                    false,
                    null,
                    description = "desc",
                    alertType = AlertType.Information(),
                    false,
                    null,
                    true
                )
            ),
            infoText = "Info",
            isSelected = false,
            navigation = Navigation.Action.Event(
                ItemClicked("")
            )
        )
    }
}
