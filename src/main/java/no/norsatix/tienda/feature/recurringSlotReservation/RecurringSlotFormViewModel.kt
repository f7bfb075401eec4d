/*
 * Drives the recurring-slot reservation form by mapping the use case's result stream into UI
 * states, passing address and frequency changes to the use case, and submitting the reservation. A
 * submit sets a progress flag, awaits the use case, then either emits a navigation to the receipt
 * screen or publishes a localized validation message. Screen navigation goes to the shared app
 * event flow, while the receipt navigation goes through the base view model's own event flow.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.RecurringSlotReceiptScreenDestination
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.recurringSlotReservation.model.RecurringSlotFormUiModel

class RecurringSlotFormViewModel(
    private val appEvents: MutableSharedFlow<Any>,
    private val useCase: RecurringSlotUseCase,
    private val isReservationChange: Boolean,
    private val resourceHelper: ResourceHelper,
) : BaseViewModel<RecurringSlotFormUiModel>() {

    /**
     * True only while validateAndCreateReservation is awaiting the use case, so the screen can
     * show progress.
     */
    val isPerformingReservation = MutableStateFlow(false)
    /**
     * Starts as null and is set only when a reservation attempt fails.
     */
    val reservationError = MutableStateFlow<String?>(null)

    init {
        // Sets up the use case with the change flag and a fixed true before the result stream is
        // subscribed below.
        useCase.init(isReservationChange, true)
        handleUseCase(useCase) { result ->
            // Turns each use case result into the form's UI state
            when (result) {
                is DataResult.Error -> UiModel.Failed(
                    result.description ?: result.exception?.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                )
                is DataResult.Success -> UiModel.Success(result.data.map())
                DataResult.Loading -> UiModel.Loading()
            }
        }
    }

    /**
     * For example, a NoSelectedSlotException gives the slot label, which is inserted into the
     * validation message template; any exception without a key gives the generic failure text.
     */
    private fun createReservationError(error: DataResult.Error): String {
        val errorKey = getErrorKey(error)
        val errorMessage = errorKey?.let(resourceHelper::getString)?.let { key ->
            resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_validation_error_message, key)
        }
        return errorMessage ?: resourceHelper.getString(R.string.data_status_generic_fail)
    }

    /**
     * Exceptions outside these three return null, which leads the caller to the generic message.
     */
    private fun getErrorKey(error: DataResult.Error): Int? = when (error.exception) {
        is RecurringSlotUseCase.NoSelectedSlotException -> R.string.recurring_delivery_set_up_wizard_validation_slot
        is RecurringSlotUseCase.NoSelectedAddressException -> R.string.recurring_delivery_set_up_wizard_validation_address
        is RecurringSlotUseCase.NoSelectedFrequencyException -> R.string.recurring_delivery_set_up_wizard_validation_frequency
        else -> null
    }

    /**
     * Event types not matched below are ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ChangeAddress -> viewModelScope.launch {
                useCase.updateSelectedAddress(event.addressName)
            }

            is ChangeFrequency -> viewModelScope.launch {
                useCase.updateSelectedFrequency(event.frequencyTitle, resourceHelper)
            }

            is Navigate -> {
                (event.navigation as? Navigation.Direction)?.let {
                    appEvents.tryEmit(AppEvent.Navigate(it))
                }
            }
        }
    }

    fun refetch() {
        viewModelScope.launch {
            useCase.retry()
        }
    }

    fun validateAndCreateReservation() {
        viewModelScope.launch {
            isPerformingReservation.value = true
            // A Loading result falls to the else branch and changes nothing.
            when (val result = useCase.createReservation()) {
                is DataResult.Success -> {
                    val receipt: RecurringSlotReservationReceiptDto = result.data
                    val actionDto = RecurringSlotReceiptScreenDestination(receipt, R.string.analytics_screen_regular_deliveries_confirmation, true)
                    viewModelEvents.tryEmit(Navigation.Direction(actionDto))
                }
                is DataResult.Error -> {
                    reservationError.value = createReservationError(result)
                }
                else -> Unit
            }
            // Runs after every branch, so the flag clears on success, on error and on Loading.
            isPerformingReservation.value = false
        }
    }
}
