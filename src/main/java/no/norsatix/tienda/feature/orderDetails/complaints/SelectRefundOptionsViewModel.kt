/*
 * Drives the refund-option step of a complaint: it registers the complaint use case when created,
 * passes refund type choices to it and submits the report when asked. Results go out on three
 * channels: success through viewModelEvents, dialogs through dialogFlow, and back navigation
 * through the shared app event flow. A failed submit shows an error dialog, a dismiss event clears
 * it, and a refresh event asks the use case to retry.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCase
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel

class SelectRefundOptionsViewModel(
    private val useCase: ComplaintUseCase,
    private val resourceHelper: ResourceHelper,
    private val appEventFlow: MutableSharedFlow<Any>,
) :
    BaseViewModel<ComplaintReasonsUiModel>() {

    /**
     * With replay 0, a collector that subscribes later does not get earlier dialogs. The buffer of
     * 1 lets tryEmit succeed while no collector is suspended waiting. If that buffer is already
     * full, tryEmit returns false and the dialog is not delivered.
     */
    private val _dialogFlow = MutableSharedFlow<ComplaintDialog>(replay = 0, extraBufferCapacity = 1)
    val dialogFlow: SharedFlow<ComplaintDialog> = _dialogFlow.asSharedFlow()

    init {
        // Launched in viewModelScope, so registration is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            useCase.registerUseCase()
        }
    }

    /**
     * Suspends until the use case reports a result, so callers must run it inside a coroutine, as
     * onEvent does.
     */
    private suspend fun submitForm() {
        if (useCase.submitComplaintReport()) {
            Timber.d("Successfully submitted report!")
            viewModelEvents.emit(SelectRefundOptionsEvent.ReportSubmittedSuccessfully)
        } else {
            // The error dialog is emitted on the main thread
            withContext(Dispatchers.Main) {
                _dialogFlow.tryEmit(ComplaintDialog.SubmissionError(resourceHelper))
            }
        }
    }

    /**
     * Besides its own event type, this handler also reacts to the order details Refresh event and
     * the complaint reasons DismissDialog event. Any other event is ignored.
     */
    override fun onEvent(event: AssortmentEvent) {
        if (event is SelectRefundOptionsEvent) {
            when (event) {
                SelectRefundOptionsEvent.SubmitClicked -> viewModelScope.launch {
                    submitForm()
                }
                is SelectRefundOptionsEvent.RefundOptionUpdated -> useCase.refundTypeUpdated(event.refundType)
                // tryEmit does not suspend, so it can be called from this non-suspending handler.
                SelectRefundOptionsEvent.GoBackClicked -> appEventFlow.tryEmit(AppEvent.PopBack)
                // Nothing to do here
                SelectRefundOptionsEvent.ReportSubmittedSuccessfully -> Unit
            }
        } else if (event is OrderDetailsEvents.Refresh) {
            viewModelScope.launch {
                useCase.retry()
            }
        } else if (event is SelectComplaintReasonsEvent.DismissDialog) {
            // Emitting NoDialog stands in place of the current dialog, which is how a shown dialog
            // gets closed.
            _dialogFlow.tryEmit(ComplaintDialog.NoDialog)
        }
    }
}
