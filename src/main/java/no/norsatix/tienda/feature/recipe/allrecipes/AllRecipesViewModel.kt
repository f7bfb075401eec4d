/*
 * Turns user events from the all-recipes screen into analytics tracking and calls on
 * AllRecipesUseCase, and exposes the screen's state and one-off view events. The use case's
 * results reach uiState through handleUseCase, which is started once in init. Filter, search and
 * paging events go back to the use case, which then produces the next state. Opening the filter
 * sheet reads uiState, so it only works after data with filter sections has arrived.
 */
package no.norsatix.tienda.feature.recipe.allrecipes

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesEvent
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesUiModel
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesViewEvent

class AllRecipesViewModel(
    private val useCase: AllRecipesUseCase,
    private val resourceHelper: ResourceHelper,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<AllRecipesUiModel>() {

    /**
     * Events that match neither branch are ignored, because the outer when is a statement with no
     * else. Filter selections and deselections are tracked before the use case is called, so
     * tracking happens even if the change itself fails.
     */
    override fun onEvent(event: AssortmentEvent) {
        when(event) {
            is AllRecipesEvent -> when(event) {
                AllRecipesEvent.FilterButtonClicked -> {

                    analyticsHelper.track(
                        ScreenViewEvent(
                            screen = resourceHelper.getString(R.string.analytics_screen_recipes_all_filters),
                            navStyle = ScreenViewNavigationStyle.POPUP,
                        )
                    )

                    // Until data has loaded, or when the data has no filter sections, the click is
                    // still tracked but no sheet opens.
                    if (uiState.value.data?.filterSections != null) {
                        viewModelEvents.tryEmit(AllRecipesViewEvent.OpenFilterBottomSheet)
                    }
                }
                is AllRecipesEvent.SelectFilter -> {

                    // Select and deselect clicks share the same resource type and filter-key value
                    // and differ only in the action string.
                    analyticsHelper.track(
                        ClickEvent(
                            ClickEventData(
                                action = "select",
                                resourceType = "recipe_search_filter",
                                resourceValue = event.key,
                                locationContext = LocationContext(
                                    locationName = event.locationName
                                )
                            )
                        )
                    )

                    // The change runs in a coroutine tied to viewModelScope, so it is cancelled if
                    // the ViewModel is cleared.
                    viewModelScope.launch { useCase.changeFilter(event.key, true) }
                }
                is AllRecipesEvent.RemoveFilter -> {

                    analyticsHelper.track(
                        ClickEvent(
                            ClickEventData(
                                action = "deselect",
                                resourceType = "recipe_search_filter",
                                resourceValue = event.key,
                                locationContext = LocationContext(
                                    locationName = event.locationName
                                )
                            )
                        )
                    )

                    useCase.changeFilter(event.key, false)
                }
                AllRecipesEvent.CloseBottomSheetClicked -> {
                    // No analytics event is sent when the sheet is closed.
                    viewModelEvents.tryEmit(AllRecipesViewEvent.NoSheet)
                }
                AllRecipesEvent.ClearAllFiltersClicked -> {
                    useCase.resetFilter()
                }
                is AllRecipesEvent.ChangeSearchQuery -> {
                    useCase.changeSearchQuery(event.query)
                }
                // The new page reaches the screen through uiState, not through a return value.
                AllRecipesEvent.LoadMore -> viewModelScope.launch { useCase.loadNextPage() }
            }
            // Retry is a shared UI event rather than an AllRecipesEvent, so it is handled in the
            // outer when.
            Retry -> viewModelScope.launch { useCase.retry() }
        }
    }

    init {
        // Feeds the use case's results into the UI state
        viewModelScope.launch {
            handleUseCase(useCase)
        }
    }

    /**
     * States without data or sections are skipped. Lazily starts collecting on the first
     * subscriber and keeps collecting until viewModelScope ends. With replay = 1, a late
     * subscriber gets only the latest value, so after two emitted section lists it receives just
     * the second.
     */
    val filterSections = uiState
        .mapNotNull { it.data?.filterSections }
        .shareIn(
            viewModelScope,
            SharingStarted.Lazily,
            replay = 1,
        )
}
