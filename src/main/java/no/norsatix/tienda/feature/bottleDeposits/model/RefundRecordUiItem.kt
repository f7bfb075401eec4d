/*
 * Refund details as display strings; the order number may be null.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

data class RefundRecordUiItem(
    val usedAtOrderNumber: String?,
    val grossAmount: String,
    val currency: String,
)
