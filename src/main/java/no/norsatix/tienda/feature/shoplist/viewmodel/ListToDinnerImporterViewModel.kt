/*
 * Backs a screen that turns selected lists into dinners. On creation it starts feeding the use
 * case's results into its state. It then routes each UI event either to the use case or to the
 * shared app event flow. Every use case call runs in its own coroutine in viewModelScope, so
 * pending calls are cancelled when the view model is cleared.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterUseCase

class ListToDinnerImporterViewModel(
    private val useCase: ListToDinnerImporterUseCase,
    private val appEvents: MutableSharedFlow<Any>,
) : BaseViewModel<ListToDinnerImporterModel>() {
    init {
        viewModelScope.launch {
            // Maps the use case's results to UI models and pushes them into the state.
            handleUseCase(useCase)
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            Retry -> viewModelScope.launch { useCase.retry() }
            // tryEmit does not suspend, so it runs directly in onEvent without a coroutine; its
            // Boolean result is ignored.
            CloseBottomSheet -> appEvents.tryEmit(AppEvent.PopBack)
            is ListToDinnerEvent -> {
                when (event) {
                    is ListToDinnerEvent.ListSelected -> viewModelScope.launch { useCase.listSelected(event.id) }
                    is ListToDinnerEvent.ListUnselected -> viewModelScope.launch { useCase.listUnselected(event.id) }
                    ListToDinnerEvent.ImportButtonClicked -> {
                        viewModelScope.launch {
                            val isSuccess = useCase.convertSelectedListsToDinners()
                            // A false result emits nothing, so the screen stays open.
                            if (isSuccess) {
                                // emit suspends, which is why this sits inside launch.
                                viewModelEvents.emit(ListToDinnerUiEvent.FinishSuccessfully)
                            }
                        }
                    }
                }
            }
        }
    }
}
