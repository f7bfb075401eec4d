/*
 * Holds a pill's label. Its size and variant decode as null when their keys are absent.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

@Serializable
data class PillDto(
    val label: String,
    val size: PillSizeDto? = null,
    val variant: PillVariantDto? = null,
)
