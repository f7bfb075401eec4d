/*
 * Defines the closed set of events a block list's cells send to the block view model. Because the
 * interface is sealed, a when expression over BlockEvent is exhaustive only if it covers every
 * case, the nested AlertEvent cases included. Each event carries just what its handler needs: a
 * page URL, the list row, a tip or alert id with its dismissal URL, or an order number.
 * StopOrderTrackerUpdates carries nothing, so it is a single object.
 */
package no.norsatix.tienda.core.ui.model.blocks

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.product.KolibriListItem

/**
 * Events the block list's cells send to the block view model: paging, cart changes of a list row,
 * dismissing tips and alerts, and the order tracker's doorstep toggle and live updates.
 */
sealed interface BlockEvent : UiEvent {

    /** Loads the page behind [url] and appends it to the blocks. */
    data class FetchNextPage(val url: String) : BlockEvent

    /** Puts every product of the list row into the cart. */
    data class AddToCart(val list: KolibriListItem) : BlockEvent

    /** Takes the list row's products out of the cart. */
    data class RemoveFromCart(val list: KolibriListItem) : BlockEvent

    /** A tip was closed: hide tip [id] and report the dismissal to [url]. */
    data class TipCloseEvent(val id: String?, val url: String?) : BlockEvent

    /** The doorstep-delivery switch of the tracked order [orderNumber] was set to [isChecked]. */
    data class DoorstepDeliveryToggled(val isChecked: Boolean, val orderNumber: String) : BlockEvent

    /** The order tracker card for [orderNumber] became visible: start polling its progress. */
    data class StartOrderTrackerUpdates(val orderNumber: String) : BlockEvent

    /** The order tracker card left the screen: stop polling. */
    data object StopOrderTrackerUpdates : BlockEvent

    /**
     * Nested so a handler can match all alert events as one group, while each of them is still a
     * BlockEvent. Both fields of Close default to null, so Close() with no arguments is valid.
     */
    sealed interface AlertEvent : BlockEvent {
        /** An alert was closed: hide alert [id] and report the dismissal to [dismissUrl]. */
        data class Close(val id: String? = null, val dismissUrl: String? = null) : AlertEvent

        /** The alert's button was pressed; [navigation] is where it leads, if anywhere. */
        data class AlertButtonClicked(val navigation: Navigation?) : AlertEvent
    }
}
