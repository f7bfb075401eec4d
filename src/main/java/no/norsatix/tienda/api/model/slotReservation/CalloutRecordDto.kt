/*
 * Serializable record pairing a nullable title and description with an alert variant; the Kotlin
 * property hidesIcon is read from and written to the JSON key hide_icon.
 */
package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.AlertVariantDto

@Serializable
data class CalloutRecordDto(
    val title: String?,
    val description: String?,
    val variant: AlertVariantDto,
    @SerialName("hide_icon") val hidesIcon: Boolean,
)
