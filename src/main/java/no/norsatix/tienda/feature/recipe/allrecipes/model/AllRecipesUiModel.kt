package no.norsatix.tienda.feature.recipe.allrecipes.model

import com.belretec.messenger.support.ComposeState
import com.belretec.messenger.support.toComposeState
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

data class AllRecipesUiModel(
    val recipes: ComposeState<RecipeCompact>,
    val next: String?,
    val filterSections: ComposeState<FilterSection>,
    val hasMore: Boolean,
    val searchInProgress: Boolean
) {
    // Selected chips of all sections, each given a trailing icon
    fun getActiveFilters(): ComposeState<FilterChipUiItem> {
        // Sections are copied only to narrow their filters, then flattened, so the result keeps
        // section order and chip order within each section; titles are dropped.
        return filterSections
            .map { section ->
                section.copy(
                    filters = section.filters
                        .filter { it.chipVariant == KChipVariant.Selected }
                        .map {
                            // Count is cleared so an active chip shows only the trailing icon, not
                            // a result count.
                            it.copy(trailingType = KFilterChipTrailingType.Icon(), count = null)
                        }
                        .toComposeState()
                )
            }
            .flatMap { it.filters }
            .toComposeState()
    }
}
