/*
 * Drives the For You screen by starting the use case once on creation and routing UI events to it.
 * Tab, sort and retry events call the use case in coroutines, while sort-sheet open and dismiss go
 * out as one-off view events.
 */
package no.norsatix.tienda.feature.foryou

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.usecase.foryou.ForYouUseCase
import no.norsatix.tienda.feature.foryou.model.ForYouUiModel

class ForYouViewModel(
    val useCase: ForYouUseCase,
    private val analytics: AnalyticsHelper,
) : BaseViewModel<ForYouUiModel>() {

    init {
        viewModelScope.launch {
            // Runs the use case and maps its results into the UI state
            handleUseCase(useCase)
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is ForYouEvent.OnTabSelected -> {
                // A click is tracked only when the event carries click data, and before the tab
                // change starts.
                event.clickEventData?.let { analytics.track(ClickEvent(it)) }
                // Each call runs in its own coroutine on viewModelScope, so it is cancelled when
                // the view model is cleared.
                viewModelScope.launch { useCase.changeTab(tabKey = event.tabKey) }
            }
            is ForYouEvent.OnSortSelected -> viewModelScope.launch { useCase.changeSort(sort = event.sort) }
            ForYouEvent.DismissSheet -> viewModelEvents.tryEmit(ForYouViewEvent.NoSheet)
            is ForYouEvent.SortClicked -> viewModelEvents.tryEmit(ForYouViewEvent.OpenSortBottomSheet(
                sortData = event.sortData,
            ))
            // Retry is a shared UI-model object rather than a ForYouEvent, so this handler also
            // takes common events.
            Retry -> viewModelScope.launch { useCase.retry() }
        }
    }
}
