package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.Serializable

/**
 * The conditions shown under the fee progress bar.
 */
@Serializable
data class ConditionsDto(
    val title: String,
    val description: String,
)
