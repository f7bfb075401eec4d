/*
 * Holds the state of the all-recipes screen: the loaded recipe items, a nullable next value, a
 * more-results flag, the grouped filter chips and whether a search is running. getActiveFilters
 * builds its chip list from the filterSections held at call time.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.model

import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

data class AllRecipesUiModel(
    val recipes: ImmutableList<RecipeUiItem>,
    val next: String?,
    val filterSections: ImmutableList<FilterSection>,
    val hasMore: Boolean,
    val searchInProgress: Boolean
) {
    // Selected chips of all sections, each given a trailing icon
    fun getActiveFilters(): ImmutableList<FilterChipUiItem> {
        // Each section keeps only its selected chips, then the sections are flattened in order,
        // dropping ids and titles; two sections with one selected chip each give two chips, and no
        // selections give an empty list.
        return filterSections
            .map { section ->
                section.copy(
                    filters = section.filters
                        .filter { it.chipVariant == KChipVariant.Selected }
                        .map {
                            // Pill text is cleared and an icon set as trailing content, so an
                            // active chip shows the icon instead of any pill.
                            it.copy(chipTrailingType = KFilterChipTrailingType.Icon(), pillText = null)
                        }
                        .toImmutableList()
                )
            }
            .flatMap { it.filters }
            .toImmutableList()
    }
}
