package no.norsatix.tienda.feature.recipe.model

/**
 * Utility-model for recipe ingredients
 */
data class RecipeIngredient(
    private val id: Int,
    val quantityUnit: String,
    val description: String,
)
