/*
 * Serializable button model holding a method, resolved page and title.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.app.navigation.model.ResolveDto

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class CancelPaymentButtonDto(
    @SerialName("method") val method: String,
    @SerialName("resolved_page") val resolvedPage: ResolveDto,
    @SerialName("title") val title: String,
)
