/*
 * Which complaints bottom sheet is open: none, or image selection per productId.
 */
package no.norsatix.tienda.feature.orderDetails.complaints


sealed interface ComplaintsBottomSheet {
    data object NoBottomSheet : ComplaintsBottomSheet
    data class SelectImageBottomSheet(val productId: Int) : ComplaintsBottomSheet
}
