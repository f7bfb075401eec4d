package no.norsatix.tienda.feature.slotpicker

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.data.usecase.slotpicker.SlotPickerOnboardingUseCase

class SlotPickerOnboardingViewModel(
    slotPickerOnboardingUseCase: SlotPickerOnboardingUseCase
) : BaseViewModel<SlotPickerOnboardingUiModel>() {

    init {
        // Runs the use case and maps its results into the UI state.
        handleUseCase(slotPickerOnboardingUseCase)
    }

    /**
     * Every incoming event is ignored here, so this screen only renders state from the use case.
     * Actions on it trigger no view model work.
     */
    override fun onEvent(event: UiEvent) = Unit
}
