/*
 * Serializable alert banner for order details, with a title, content text and an optional
 * call-to-action button.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsAlertBannerDto(
    @SerialName("button") val ctaButton: CtaButton?,
    val content: String,
    val title: String
)
