/*
 * Backs a filter-and-sort screen by mapping use case results into list items for the UI state and
 * forwarding user events to the use case. Tapping show results applies the filter and sort, reset
 * clears both, and closing the sheet does neither; all three then emit PopBack. Selection taps
 * only update the use case. revertNotAppliedOptions is exposed for the host to call and delegates
 * straight to the use case.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import androidx.lifecycle.viewModelScope
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ErrorListItem
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent

class FilterAndSortViewModel(
    private val useCase: FilterAndSortUseCase,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<List<GenericListItem>>() {

    // Title of the first list header in the current UI state, replaying the latest value.
    val title = uiState.mapNotNull { uiModel ->
        uiModel.data
            ?.filterIsInstance<BlockItemUi.ListHeaderUi>()
            ?.firstOrNull()?.title
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    init {
        // Each branch yields a Success model, so the screen always gets a list: an error becomes
        // one retry item with the error description, and loading becomes one load-more item.
        handleUseCase(useCase) { result ->
            when (result) {
                is DataResult.Success -> UiModel.Success(result.data)
                is DataResult.Error -> UiModel.Success(listOf(
                    ErrorListItem(resourceHelper.getString(R.string.accessibility_retry), result.description)
                ))
                DataResult.Loading -> UiModel.Success(listOf(BlockItemUi.ListLoadMoreUi()))
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is OnClickShowResults -> {
                // Filter and sort are both applied before PopBack is emitted, so the screen closes
                // only after both calls have run.
                useCase.filterActivationApplied()
                useCase.sortActivationApplied()
                viewModelEvents.tryEmit(AppEvent.PopBack)
            }

            is OnClickFilter -> {
                // Selection taps emit no navigation event; the screen stays open.
                useCase.filterSelectionChange(event.id)
            }

            is OnClickSort -> {
                useCase.sortSelectionChange(event.id)
            }

            is Reset -> {
                // Both filter and sort are reset before the screen closes.
                useCase.restFilter()
                useCase.resetSort()
                viewModelEvents.tryEmit(AppEvent.PopBack)
            }

            is CloseBottomSheet -> viewModelEvents.tryEmit(AppEvent.PopBack)

            is Navigate -> {
                // Only a navigation that wraps CloseBottomSheet closes the screen; any other
                // Navigate event is ignored here.
                val navigation = event.navigation
                if (
                    navigation is Navigation.Action.Event &&
                    navigation.event is CloseBottomSheet
                ) {
                    viewModelEvents.tryEmit(AppEvent.PopBack)
                }
            }
        }
    }

    fun revertNotAppliedOptions() = useCase.revertNotAppliedOptions()
}
