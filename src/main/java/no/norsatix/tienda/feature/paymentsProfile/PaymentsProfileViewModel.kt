/*
 * Drives a screen of saved payment cards. At construction it feeds the use case's results into the
 * screen state, and onEvent turns user actions into use-case calls launched in viewModelScope.
 * Dialogs travel on a separate shared flow, not in the state. A delete click asks for
 * confirmation, confirming starts the deletion and clears the dialog, and a failed rename shows an
 * error dialog.
 */
package no.norsatix.tienda.feature.paymentsProfile

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.mapper.mapToUiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.payment.PaymentsProfileUseCase
import no.norsatix.tienda.feature.paymentsProfile.model.DeleteCard
import no.norsatix.tienda.feature.paymentsProfile.model.DeleteCardButtonClicked
import no.norsatix.tienda.feature.paymentsProfile.model.DismissDialog
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileAlertDialog
import no.norsatix.tienda.feature.paymentsProfile.model.PaymentsProfileUiModel
import no.norsatix.tienda.feature.paymentsProfile.model.UpdateCard

class PaymentsProfileViewModel(
    private val paymentsProfileUseCase: PaymentsProfileUseCase,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<PaymentsProfileUiModel>() {

    /**
     * With no replay and one buffer slot, a dialog emitted while nothing collects is lost, and
     * tryEmit returns false if a collector has not yet taken the previous dialog.
     */
    private val _deleteDialogFlow = MutableSharedFlow<PaymentsProfileAlertDialog>(0, 1)
    val deleteDialogFlow: SharedFlow<PaymentsProfileAlertDialog> = _deleteDialogFlow.asSharedFlow()

    init {
        // Maps the use case output into the screen's UI state
        handleUseCase(paymentsProfileUseCase) { result ->
            when (result) {
                is DataResult.Success -> UiModel.Success(result.data.mapToUiModel(resourceHelper))
                is DataResult.Error -> UiModel.Failed(message = result.description)
                // Loading does not build a new model; it takes the loading value of the current
                // state.
                DataResult.Loading -> state.value.loading
            }
        }
    }

    private fun deletePaymentCard(id: Int) {
        viewModelScope.launch {
            paymentsProfileUseCase.deletePaymentCard(id)
        }
    }

    private fun updatePaymentCard(id: Int, name: String) {
        viewModelScope.launch {
            val result = paymentsProfileUseCase.updatePaymentCard(id, name)
            if (result is DataResult.Error) {
                // Only a failed rename emits a dialog, and a null description falls back to the
                // generic failure text.
                _deleteDialogFlow.tryEmit(
                    PaymentsProfileAlertDialog.UpdateNameErrorDialog(resourceHelper, result.description ?: resourceHelper.getString(R.string.data_status_generic_fail))
                )
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        when (event) {
            // Retry suspends, so it is launched in viewModelScope and is cancelled if the view
            // model is cleared.
            Retry -> {
                viewModelScope.launch {
                    paymentsProfileUseCase.retry()
                }
            }
            is DeleteCardButtonClicked -> _deleteDialogFlow.tryEmit(PaymentsProfileAlertDialog.DeleteCardDialog(resourceHelper, event.cardUi.id, event.cardUi.cardMaskedPan, event.cardUi.expires))
            is DeleteCard -> {
                deletePaymentCard(event.id)
                // Clears the dialog at once, without waiting for the deletion launched above to
                // finish.
                _deleteDialogFlow.tryEmit(PaymentsProfileAlertDialog.NoDialog)
            }
            is UpdateCard -> updatePaymentCard(event.id, event.name)
            is DismissDialog -> _deleteDialogFlow.tryEmit(PaymentsProfileAlertDialog.NoDialog)
        }
    }
}
