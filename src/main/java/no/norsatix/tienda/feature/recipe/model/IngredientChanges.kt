/*
 * Tracks selected ingredients by Int key, and replacement products keyed the same way.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

data class IngredientChanges(
    val selected: Set<Int> = emptySet(),
    val replaced: Map<Int, ProductChangeResult.Ingredient> = emptyMap(),
)
