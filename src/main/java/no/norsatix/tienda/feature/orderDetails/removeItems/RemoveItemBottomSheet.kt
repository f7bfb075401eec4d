package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.UiEvent

/**
 * These are the sheet states this screen can show, and they travel through the same UiEvent event
 * type.
 */
sealed class RemoveItemBottomSheet : UiEvent {

    data object NoSheet : RemoveItemBottomSheet()

    data object BundleDealsBottomSheet : RemoveItemBottomSheet()

    /**
     * The flag tells the confirm sheet whether every item is being removed.
     */
    data class ConfirmDeleteBottomSheet(val isRemovingAllItems: Boolean) : RemoveItemBottomSheet()
}
