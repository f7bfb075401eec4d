/*
 * Serializable pairing of a recipe's step list with plain text tips.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable

@Serializable
data class InstructionsDto(
    val instructions: List<InstructionDto>,
    val tips: List<String>,
)
