package no.norsatix.tienda.feature.orderDetails.model

import com.belretec.messenger.support.Tagged2

/**
 * Both selections are nullable, so an item can exist before a reason or quantity is chosen.
 */
data class ComplaintItemUiModel(
    val product: OrderDetailsUIItems.OrderedProductItem,
    val possibleReasons: List<ComplaintReason>,
    val possibleQuantities: List<ComplaintQuantity>,
    val selectedReason: ComplaintReason?,
    val selectedQuantity: ComplaintQuantity?,
    val imageStatus: Tagged2,
    val textPromptStatus: TextPromptStatus,
    val showErrors: Boolean = false,
) {
}
