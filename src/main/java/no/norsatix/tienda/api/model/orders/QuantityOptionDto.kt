/*
 * Serializable pair of a Float value and a label, both required.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class QuantityOptionDto(
    val value: Float,
    val label: String
)
