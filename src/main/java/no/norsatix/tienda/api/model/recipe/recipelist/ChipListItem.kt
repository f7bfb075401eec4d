/*
 * Wraps a list of chips as one RecipeData entry, keeping their order.
 */
package no.norsatix.tienda.api.model.recipe.recipelist

data class ChipListItem(
    val chips: List<ChipItem>,
) : RecipeData
