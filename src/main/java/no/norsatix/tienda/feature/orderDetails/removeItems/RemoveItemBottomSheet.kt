package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.P21

/**
 * These are the sheet states this screen can show, and they travel through the same P21 event
 * type.
 */
sealed class RemoveItemBottomSheet : P21 {

    data object NoSheet : RemoveItemBottomSheet()

    data object BundleDealsBottomSheet : RemoveItemBottomSheet()

    /**
     * The flag tells the confirm sheet whether every item is being removed.
     */
    data class ConfirmDeleteBottomSheet(val isRemovingAllItems: Boolean) : RemoveItemBottomSheet()
}
