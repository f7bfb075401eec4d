/*
 * Declares the slot picker onboarding use case, adding nothing beyond what BaseUseCase defines.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingUiModel

interface SlotPickerOnboardingUseCase : BaseUseCase<SlotPickerOnboardingUiModel>
