package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable

/**
 * A line of the recipe's ingredient list: quantity and unit of a named ingredient in a group
 * (e.g. "Sauce"), with an optional hint such as "chopped".
 */
@Serializable
data class IngredientV2Dto(
    val id: Int,
    val title: String,
    val quantity: Double,
    val unit: String = "",
    val group: String = "",
    val hint: String? = null,
)
