/*
 * Turns slot picker onboarding data into its UI model, mapping the onboarding blocks through the
 * block-document mapper.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.slotpicker.SlotPickerOnboardingDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingUiModel

suspend fun SlotPickerOnboardingDto.toSlotPickerOnboardingUiModel(
    deeplinkService: DeepLinker,
    resourceHelper: ResourceHelper,
): SlotPickerOnboardingUiModel {
    // The blocks are wrapped in a BlockDocumentDto so its map can convert them with the deep
    // linker and resources; all other fields pass through unchanged.
    return SlotPickerOnboardingUiModel(
        title = title,
        blocks = BlockDocumentDto(blocks = this.blocks).map(deeplinkService, resourceHelper),
        showPushNotificationDialog = showPushNotificationDialog,
        surveySessionId = surveySessionId,
        description = description,
        metadata = metadata,
        onboarding = onboarding,
    )
}
