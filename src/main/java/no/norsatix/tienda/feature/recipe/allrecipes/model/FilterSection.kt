/*
 * A titled, identified group of filter chips; AllRecipesUiModel holds a list of these and reads
 * each chip's selection.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem

data class FilterSection(
    val id: String,
    val title: String,
    val filters: ImmutableList<FilterChipUiItem>
)
