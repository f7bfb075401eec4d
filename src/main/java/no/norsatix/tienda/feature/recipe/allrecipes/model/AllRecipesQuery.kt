/*
 * Pairs search text with filter keys; the Set holds each key once.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.model

data class AllRecipesQuery(
    val searchQuery: String,
    val filters: Set<String>,
)
