/*
 * Holds an experiment's name and whether it is enabled, for serialization.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ExperimentDto(
    val enabled: Boolean,
    val name: String
)
