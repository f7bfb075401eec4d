/*
 * Serializable call-to-action button model whose fields and JSON keys match
 * CancelPaymentButtonDto.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.app.navigation.model.ResolveDto

/**
 * resolved_page decodes into ResolveDto, and every key is required.
 */
@Serializable
data class CtaButton(
    @SerialName("method") val method: String,
    @SerialName("resolved_page") val resolvedPage: ResolveDto,
    @SerialName("title") val title: String,
)
