/*
 * Serializable record of an earlier order and its dinners, with a nullable description stored
 * under the serialized key order_description.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.dinner.DinnerDto

@Serializable
data class PreviousOrderItemDto(
    val id: String,
    val title: String,
    @SerialName("order_description") val orderDescription: String?,
    val dinners: List<DinnerDto>,
)
