/*
 * Carries one order's complaint report: its order number, its per-product complaints and an
 * optional refund type.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because refund_type has a default, it may be left out when decoding, which gives null.
 */
@Serializable
data class OrderComplaintReportRequestDto(
    @SerialName("order_number") val orderNumber: String,
    @SerialName("product_complaints") val productComplaints: List<OrderComplaintReportProductRequestDto>,
    @SerialName("refund_type") val refundType: RefundTypeDto? = null,
)
