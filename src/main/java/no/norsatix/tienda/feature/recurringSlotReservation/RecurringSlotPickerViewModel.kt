/*
 * Drives a screen for choosing a recurring delivery slot. The view model listens to a shared use
 * case and maps its loaded data into a picker UI model, while keeping the chosen weekday index and
 * slot itself. Clicks on a weekday or a slot change that local selection and re-map the use case's
 * latest data. Confirming hands the slot to the use case and then emits a pop-back event on the
 * app event flow. Navigation directions go out on the same flow, and refetch asks the use case to
 * retry.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow

import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliverySlotDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.recurringSlotReservation.model.SelectedSlot

// Calendar day constants ordered Monday through Sunday
internal val WEEK_ARRAY = arrayOf(
    Calendar.MONDAY,
    Calendar.TUESDAY,
    Calendar.WEDNESDAY,
    Calendar.THURSDAY,
    Calendar.FRIDAY,
    Calendar.SATURDAY,
    Calendar.SUNDAY
)

class RecurringSlotPickerViewModel(
    private val appEvents: MutableSharedFlow<Any>,
    private val useCase: RecurringSlotUseCase,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<RecurringSlotPickerUiModel>() {

    // Stays null until the user taps a slot or loaded data carries a confirmed slot; confirmSlot
    // will not proceed while it is null.
    private var selectedSlot: SelectedSlot? = null

    // Position in the loaded weekday list; it starts at 0, so the first weekday is shown before
    // any selection.
    private var selectedWeekdayIndex: Int = 0

    var noSelectedSlotError = MutableStateFlow<String?>(null)
        private set

    init {
        // Keeps the data the form already loaded (no reset) before the use case is registered.
        useCase.init(hasReservation = false, clearState = false)
        // Each use-case result becomes a UiModel; an error message is taken from the description,
        // then the exception message, then a generic string.
        handleUseCase(useCase) { taskResult ->
            when (taskResult) {
                is DataResult.Error -> UiModel.Failed(
                    message = taskResult.description ?: taskResult.exception?.message
                    ?: resourceHelper.getString(R.string.data_status_generic_fail)
                )

                is DataResult.Success -> {
                    val confirmedSlot = taskResult.data.confirmedSlot
                    // A confirmed slot in the loaded data replaces the local selection, and its
                    // week is looked up in the slot list; when the list is null the index becomes
                    // 0.
                    if (confirmedSlot != null) {
                        selectedSlot = confirmedSlot
                        selectedWeekdayIndex =
                            taskResult.data.slots?.indexOf(confirmedSlot.week) ?: 0
                    }

                    val model = taskResult.data.mapToSlotPickerUiModel(
                        selectedWeekdayIndex = selectedWeekdayIndex,
                        selectedSlot = selectedSlot
                    )
                    UiModel.Success(model)
                }

                DataResult.Loading -> UiModel.Loading()
            }
        }
    }

    // Rebuilds from the use case's current value instead of waiting for a new result, so a
    // selection change shows at once; if no data is loaded yet, the state is left as it is.
    private fun updateUI() {
        val model = useCase.ui.value.dataOrNull?.mapToSlotPickerUiModel(
            selectedWeekdayIndex = selectedWeekdayIndex,
            selectedSlot = selectedSlot
        )
        model?.let { state.value = UiModel.Success(it) }
    }

    fun confirmSlot() {
        val selectedSlot = selectedSlot
        if (selectedSlot != null) {
            viewModelScope.launch {
                useCase.confirmSlot(selectedSlot)
                // Pop-back is emitted only after the suspending confirmSlot call returns.
                appEvents.tryEmit(AppEvent.PopBack)
            }
        } else {
            // Published through noSelectedSlotError so the screen can show it.
            noSelectedSlotError.value = "Please select a slot"
        }
    }

    override fun onEvent(event: UiEvent) {
        if (event is Navigate) {
            val navigation = event.navigation
            when (navigation) {
                is Navigation.Action.Event -> {
                    when (val click = navigation.event) {
                        is ItemClicked<*> -> {
                            when (val item = click.item) {
                                is RecurringDeliveryWeekdayDto -> {
                                    selectedWeekdayIndex = useCase.selectedIndex(item)
                                }

                                is RecurringDeliverySlotDto -> {
                                    // The slot is resolved together with the current weekday
                                    // index, so it belongs to whichever weekday was selected last.
                                    selectedSlot = useCase.getSelectedSlot(
                                        slot = item,
                                        selectedWeekdayIndex = selectedWeekdayIndex
                                    )
                                }
                            }
                        }
                    }

                    // Runs after every item click, even for item types not handled above, so the
                    // picker is redrawn with the current selection.
                    updateUI()
                }

                is Navigation.Direction -> {
                    // Directions go to app-level navigation unchanged; other navigation kinds are
                    // ignored.
                    appEvents.tryEmit(AppEvent.Navigate(event.navigation))
                }

                else -> Unit
            }
        }
    }

    fun refetch() {
        viewModelScope.launch {
            // Reloading is left to the use case and runs in viewModelScope.
            useCase.retry()
        }
    }
}
