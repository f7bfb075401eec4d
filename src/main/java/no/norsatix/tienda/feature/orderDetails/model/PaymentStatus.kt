/*
 * Payment states that kotlinx.serialization reads and writes under the snake_case names given in
 * each @SerialName.
 */
package no.norsatix.tienda.feature.orderDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentStatus(private val value: String) {
    @SerialName("payment_cancelled")
    PAYMENT_CANCELLED("payment_cancelled"),
    @SerialName("payment_paid")
    PAYMENT_PAID("payment_paid"),
    @SerialName("invoice_paid")
    INVOICE_PAID("invoice_paid"),
    @SerialName("payment_failed")
    PAYMENT_FAILED("payment_failed"),
    GENERIC("generic"),
}
