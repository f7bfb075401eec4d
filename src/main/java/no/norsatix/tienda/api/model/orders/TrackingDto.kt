/*
 * Holds an order-tracking payload for kotlinx.serialization, where every field has a default so
 * absent JSON keys still decode.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data key yields an empty OrderTrackingDataDto, not null; only an explicit JSON null
 * gives null.
 */
@Serializable
data class TrackingDto(
  @SerialName("doorstep_delivery_toggle_url") val doorstepDeliveryToggleUrl: String? = null,
  @SerialName("step_name")                    val stepName: String? = null,
  val data: OrderTrackingDataDto? = OrderTrackingDataDto(),
)
