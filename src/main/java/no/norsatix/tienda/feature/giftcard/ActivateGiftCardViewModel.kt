/*
 * Handles gift card activation for the screen. Init passes the use case to handleUseCase on
 * viewModelScope, and onEvent routes UI events. An activation click calls the use case, and a
 * false result pushes a generic failure message to snackbarFlow. Retry calls the use case's retry.
 */
package no.norsatix.tienda.feature.giftcard

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.data.usecase.giftcard.ActivateGiftCardUseCase
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi

class ActivateGiftCardViewModel(
    private val useCase: ActivateGiftCardUseCase,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<GiftCardUi>() {

    /**
     * With replay 0 and one extra buffer slot, emit suspends only while an unread message is
     * already buffered, and collectors that subscribe later miss earlier messages.
     */
    private val _snackbarFlow = MutableSharedFlow<TiendaSnackBarUiModel>(
        replay = 0, extraBufferCapacity = 1
    )
    val snackbarFlow: SharedFlow<TiendaSnackBarUiModel> = _snackbarFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            handleUseCase(useCase)
        }
    }

    private fun activateGiftcard() {
        viewModelScope.launch {
            // Only a false result shows anything here; a successful activation emits no message.
            if (!useCase.activateGiftCard()) {
                _snackbarFlow.emit(TiendaSnackBarUiModel.Regular(resourceHelper.getString(R.string.data_status_generic_fail)))
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is GiftCardEvent -> {
                when (event) {
                    GiftCardEvent.ActivateClicked -> {
                        activateGiftcard()
                    }
                    GiftCardEvent.GoShoppingClicked -> {
                    }
                }
            }
            // Event types other than GiftCardEvent and Retry reach the empty else branch and are
            // ignored.
            Retry -> {
                viewModelScope.launch {
                    useCase.retry()
                }
            }
            else -> { }
        }
    }
}
