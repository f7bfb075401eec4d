/*
 * Defines the user actions on the all-recipes screen. These cover opening and closing the filter
 * sheet, and selecting, removing or clearing filters by key with a location name. They also cover
 * loading more results and changing the search text.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.model

import com.belretec.messenger.support.UiEvent

internal sealed interface AllRecipesEvent : UiEvent {
    data object FilterButtonClicked : AllRecipesEvent
    data object CloseBottomSheetClicked : AllRecipesEvent
    data class SelectFilter(val key: String, val locationName: String) : AllRecipesEvent
    data class RemoveFilter(val key: String, val locationName: String) : AllRecipesEvent
    data object ClearAllFiltersClicked : AllRecipesEvent
    data object LoadMore : AllRecipesEvent
    data class ChangeSearchQuery(val query: String) : AllRecipesEvent
}
