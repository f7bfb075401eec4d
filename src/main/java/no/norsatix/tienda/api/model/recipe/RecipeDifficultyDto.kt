/*
 * Names three recipe difficulty levels, each carrying a lowercase id.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, such as Easy, not by id.
 */
@Serializable
enum class RecipeDifficultyDto(
    val id: String,
) {
    Easy("easy"),
    Medium("medium"),
    Hard("hard"),
}
