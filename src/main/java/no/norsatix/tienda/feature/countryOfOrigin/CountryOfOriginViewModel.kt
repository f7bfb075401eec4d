/*
 * Drives a country-of-origin bottom sheet: its state comes from the use case started at
 * construction, and user events are forwarded to that use case. Checking, unchecking and retry
 * change use-case state, while a successful save or a close request sends PopBack on the shared
 * app event flow.
 */
package no.norsatix.tienda.feature.countryOfOrigin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.countryOfOrigin.CountryOfOriginUseCase
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginEvents
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel

class CountryOfOriginViewModel(
    private val useCase: CountryOfOriginUseCase,
    val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<CountryOfOriginSheetUiModel>() {

    init {
        // Starts the use case and maps its results into the screen state.
        viewModelScope.launch {
            handleUseCase(useCase)
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        // Any event not handled below falls through to the else branch and is ignored.
        when (event) {
            is CountryOfOriginEvents -> when (event) {
                is CountryOfOriginEvents.FruitOrVegChecked -> useCase.checkItem(event.id)
                is CountryOfOriginEvents.FruitOrVegUnchecked -> useCase.uncheckItem(event.id)
                is CountryOfOriginEvents.SaveClicked -> {
                    viewModelScope.launch {
                        // save suspends, so it runs in viewModelScope; when it returns false no
                        // PopBack is sent and the sheet stays open.
                        if (useCase.save()) {
                            appEvents.emit(AppEvent.PopBack)
                        }
                    }
                }
            }
            Retry -> {
                viewModelScope.launch {
                    useCase.retry()
                }
            }
            CloseBottomSheet -> {
                // tryEmit does not suspend, so no coroutine is launched here, unlike the save
                // path.
                appEvents.tryEmit(AppEvent.PopBack)
            }
            else -> Unit
        }
    }
}
