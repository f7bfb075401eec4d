/*
 * Events the complaint item selection screen emits as UiEvent: continue, cancel and dialog
 * dismissal, plus selecting or unselecting an item by its Int id.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.UiEvent

sealed interface SelectComplaintItemsEvent : UiEvent {
    data object ContinueClicked : SelectComplaintItemsEvent
    data object CancelClicked : SelectComplaintItemsEvent
    data object DismissDialog : SelectComplaintItemsEvent
    data class ItemSelected(val id: Int) : SelectComplaintItemsEvent
    data class ItemUnselected(val id: Int) : SelectComplaintItemsEvent
}
