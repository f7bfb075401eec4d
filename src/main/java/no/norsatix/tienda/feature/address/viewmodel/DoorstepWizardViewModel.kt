/*
 * Runs a multi-page doorstep delivery wizard screen by forwarding UI events to
 * DoorstepWizardUseCase and exposing its results as a step title and a list of items. Page
 * changes, retries, option toggles and instruction text all go to the use case. Navigation leaves
 * by two routes: back presses may emit PopBack onto the shared app event flow, and direction
 * navigations go out through viewModelEvents.
 */
package no.norsatix.tienda.feature.address.viewmodel

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.cell.compose.InputChange
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.mapper.DoorstepDeliveryNextEvent
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.address.DoorstepWizardUseCase

class DoorstepWizardViewModel(
    private val useCase: DoorstepWizardUseCase,
    private val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<List<GenericListItem>>() {
    /**
     * Eager sharing with a replay of one starts collecting at construction and hands late
     * subscribers the latest title.
     */
    val title = useCase.stepTitle().shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    /**
     * Non-success states map to null and are dropped, so collectors receive nothing new while
     * loading or failed.
     */
    val listItems: Flow<List<GenericListItem>> = uiState.mapNotNull {
        if (it is UiModel.Success) it.data else null
    }

    init {
        // Starts the use case and mirrors its results into the UI state
        handleUseCase(useCase)
    }

    /**
     * Always returns true, so the back press counts as handled here; PopBack is emitted only when
     * previousPage() returns true.
     */
    fun handleOnBackPress(): Boolean {
        if (useCase.previousPage()) {
            appEvents.tryEmit(AppEvent.PopBack)
        }
        return true
    }

    /**
     * Each use case call runs in its own coroutine in viewModelScope and is cancelled when the
     * view model is cleared; unmatched events are ignored.
     */
    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            is Retry -> {
                viewModelScope.launch {
                    useCase.retry()
                }
            }
            is DoorstepDeliveryNextEvent -> viewModelScope.launch {
                useCase.nextPage()
            }
            is ItemClicked<*> -> when (val item = event.item) {
                is RadioGroup.Item -> viewModelScope.launch {
                    useCase.toggleOptionChanged(item.id)
                }
                is ToggleGroup.Item -> viewModelScope.launch {
                    useCase.toggleOptionChanged(item.id)
                }
                else -> return
            }
            is InputChange -> viewModelScope.launch {
                useCase.changeInstructions(event.text)
            }
            is Navigate -> when (val navigation = event.navigation) {
                is Navigation.Direction -> viewModelEvents.tryEmit(navigation)
                else -> return
            }
            else -> return
        }
    }
}
