/*
 * Drives a section listing screen. The init block hands the navigation parameter to the use case,
 * then turns each DataResult the use case reports into a UiModel held in uiState. UI events become
 * use-case calls for filters, tabs and retry, or a navigation event emitted on the shared app
 * event flow. pages exposes only the page lists carried by successful states.
 */
package no.norsatix.tienda.feature.products.sectionlisting

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.FilterAndSortScreenDestination
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.OnSelectedTab
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.sectionlisting.SectionListingUseCase
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.OnClickFilterButton
import no.norsatix.tienda.feature.products.filter.OnClickFilterChip
import no.norsatix.tienda.feature.products.sectionlisting.ui.ClearFilters
import no.norsatix.tienda.feature.products.sectionlisting.ui.SectionListingUiModel

class SectionListingViewModel(
    param: SectionListingParam,
    private val sectionListingUseCase: SectionListingUseCase,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<SectionListingUiModel>() {

    init {
        sectionListingUseCase.init(param)
        handleUseCase(sectionListingUseCase) { res -> // build new model from data
            when (res) {
                is DataResult.Loading -> {
                    // Loading carries the data already in uiState, so content from an earlier
                    // result stays available while a reload runs.
                    UiModel.Loading(uiState.value.data)
                }
                is DataResult.Success -> {
                    UiModel.Success(res.data)
                }
                is DataResult.Error -> {
                    // The message falls back in order: the result's description, then the
                    // exception's message, then the generic failure string.
                    UiModel.Failed(
                        res.description ?: res.exception?.message ?: resourceHelper.getString(
                            R.string.data_status_generic_fail
                        )
                    )
                }
            }
        }
    }

    /**
     * mapNotNull skips Loading and Failed states and successes whose data or pages are null, so
     * collectors keep the last pages until the next success.
     */
    val pages: Flow<List<List<GenericListItem>>> = uiState
        .mapNotNull { (it as? UiModel.Success<SectionListingUiModel>)?.data?.pages }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is OnClickFilterButton -> {
                // tryEmit does not suspend; when the shared flow cannot accept the value it
                // returns false and nothing is emitted.
                appEvents.tryEmit(
                    AppEvent.Navigate(
                        navigate = Navigation.Direction(
                            FilterAndSortScreenDestination(
                                FilterContext.Category,
                                R.string.analytics_screen_sorting
                            )
                        )
                    )
                )
            }
            is OnClickFilterChip -> {
                sectionListingUseCase.deActivateFilter(event.filterChip.id)
            }
            is OnSelectedTab -> {
                // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                viewModelScope.launch {
                    sectionListingUseCase.fetchId(event.tiendaTab.id)
                }
            }
            is ClearFilters -> {
                sectionListingUseCase.resetFilter()
            }
        }
    }

    override fun retry() {
        viewModelScope.launch {
            sectionListingUseCase.retry()
        }
    }

    /**
     * Resets sort as well as filter, whereas the ClearFilters event resets only the filter.
     */
    fun resetFilterAndSort() {
        sectionListingUseCase.resetFilter()
        sectionListingUseCase.resetSort()
    }
}
