/*
 * Holds a latitude and longitude pair of doubles for kotlinx serialization.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(
    val lat: Double,
    val lng: Double,
)
