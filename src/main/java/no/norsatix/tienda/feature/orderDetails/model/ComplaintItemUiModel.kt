/*
 * Pairs one ordered product with its complaint options, the chosen reason and quantity (null until
 * picked), image and text prompt status, and an error-display flag.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintItemUiModel(
    val product: OrderDetailsUIItems.OrderedProductItem,
    val possibleReasons: List<ComplaintReason>,
    val possibleQuantities: List<ComplaintQuantity>,
    val selectedReason: ComplaintReason?,
    val selectedQuantity: ComplaintQuantity?,
    val imageStatus: ImageStatus,
    val textPromptStatus: TextPromptStatus,
    val showErrors: Boolean = false,
) {
}
