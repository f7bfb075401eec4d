/*
 * A complaint quantity as a Float value, so it may be fractional, plus its display label.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintQuantity(
    val value: Float,
    val label: String
)
