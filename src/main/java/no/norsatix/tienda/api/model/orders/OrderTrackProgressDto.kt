/*
 * Serializable progress value; percent is required, while status and variant become null when
 * missing.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderTrackProgressDto(
    val percent: Float,
    val status: ProgressStatusDto? = null,
    val variant: ProgressVariantDto? = null,
)
