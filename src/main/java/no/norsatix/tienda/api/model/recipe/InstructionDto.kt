/*
 * Serializable recipe step: its position number, its text and the ingredients that step uses.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstructionDto(
    val ordering: Int,
    val text: String,
    val ingredients: List<IngredientDto>,
) {
    /**
     * Points to an ingredient by id, with only the amount this step needs.
     */
    @Serializable
    data class IngredientDto(
        @SerialName("ingredient_id")
        val id: Int,
        @SerialName("step_quantity")
        val quantity: Double,
    )
}
