package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for the order payment status of an order, including various actions available to the user.
 */
@Serializable
data class OrderStatusDto(
    @SerialName(value = "alert_banner")
    val alertBanner: OrderDetailsAlertBannerDto?,

    @SerialName(value = "cancel_payment_button")
    val cancelPaymentButton: CancelPaymentButtonDto?,

    // Status content text
    @SerialName(value = "content")
    val content: String,

    // Payment status text
    @SerialName(value = "payment_status")
    val paymentStatusText: String,

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "payment_status_state")
    val paymentStatusState: String,

    @SerialName(value = "can_be_ordered_again")
    val canBeOrderedAgain: Boolean,

    @SerialName(value = "can_file_order_complaint")
    val canFileOrderComplaint: Boolean,

    // Primary action for the order
    @SerialName(value = "primary_action")
    val primaryAction: OrderActionDto?
)
