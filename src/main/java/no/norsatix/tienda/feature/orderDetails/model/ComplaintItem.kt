/*
 * Lists the complaint reasons and quantities selectable for one product id.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintItem(
    val productId: Int,
    val possibleReasons: List<ComplaintReason>,
    val possibleQuantities: List<ComplaintQuantity>,
)
