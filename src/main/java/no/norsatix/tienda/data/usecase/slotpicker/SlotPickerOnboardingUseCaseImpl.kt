/*
 * Fetches slot picker onboarding or how-to-order content and publishes it as a DataResult stream.
 * The state starts as Loading. registerUseCase picks one repository call from bottomSheetType,
 * maps the result with mapSuccess into a SlotPickerOnboardingUiModel using the deep link and
 * resource helpers, and emits it to the state read through outputFlow.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toSlotPickerOnboardingUiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.slotpicker.SlotPickerEntryPointRepository
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingUiModel

class SlotPickerOnboardingUseCaseImpl(
    private val bottomSheetType: BottomSheetType,
    private val slotPickerEntryPointRepository: SlotPickerEntryPointRepository,
    private val deeplinkService: DeepLinker,
    private val resourceHelper: ResourceHelper
) : SlotPickerOnboardingUseCase {

    /**
     * As a StateFlow it keeps only the latest result, so a collector that subscribes late still
     * receives it.
     */
    private val slotPickerOnboardingState =
        MutableStateFlow<DataResult<SlotPickerOnboardingUiModel>>(DataResult.Loading)

    /**
     * Exposed as a plain Flow so callers cannot emit into the state.
     */
    override val outputFlow: Flow<DataResult<SlotPickerOnboardingUiModel>> = slotPickerOnboardingState

    suspend fun getSlotPickerHowToOrderInfo() {
        val result = slotPickerEntryPointRepository.getSlotPicketHowToOrderInfo()
                .mapSuccess {
                    it.toSlotPickerOnboardingUiModel(deeplinkService, resourceHelper)
                }
        // Replaces the current value, so after calls to both loaders the state holds whichever
        // emitted last.
        slotPickerOnboardingState.emit(result)
    }

    suspend fun getSlotPickerOnboardingInfo() {
        val result = slotPickerEntryPointRepository.getSlotPickerOnboardingInfo()
                .mapSuccess {
                    it.toSlotPickerOnboardingUiModel(deeplinkService, resourceHelper)
                }
        slotPickerOnboardingState.emit(result)
    }

    override suspend fun registerUseCase() {
        // Any type other than ONBOARDING falls through to the how-to-order content.
        if (bottomSheetType == BottomSheetType.ONBOARDING) {
            getSlotPickerOnboardingInfo()
        } else {
            getSlotPickerHowToOrderInfo()
        }
    }
}
