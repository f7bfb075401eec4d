/*
 * Wraps the UI-ready complaint rows, each held as a ComplaintItemUiModel.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintReasonsUiModel(
    val items: List<ComplaintItemUiModel>
)
