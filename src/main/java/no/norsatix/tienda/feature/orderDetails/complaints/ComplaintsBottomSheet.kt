package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.WL

/**
 * Which sheet is open; NoBottomSheet means none is shown.
 */
sealed interface ComplaintsBottomSheet : WL {
    data object NoBottomSheet : ComplaintsBottomSheet
    data class SelectImageBottomSheet(val productId: Int) : ComplaintsBottomSheet
}
