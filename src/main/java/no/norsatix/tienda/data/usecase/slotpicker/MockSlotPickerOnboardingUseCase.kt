/*
 * Provides fixed onboarding content for the slot picker as a single Success result. The content is
 * a header block, three text rows with remote icons, and an action button. The outputFlow getter
 * rebuilds this content on each read and exposes it as a one-item flow, so collectors never see a
 * Loading state first. registerUseCase does nothing, so the getter works without any earlier
 * registration call.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.GenericTextUiItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingUiModel

class MockSlotPickerOnboardingUseCase : SlotPickerOnboardingUseCase {
    private fun getMockData(): DataResult.Success<SlotPickerOnboardingUiModel> {
        // One variant is shared by all three icons, so changing it restyles every text row at
        // once.
        val imageVariant = BlockIconVariant.Default
        // Ids are fixed strings, so every build yields blocks with identical ids; the final block
        // is a button whose navigation is Navigation.Unknown(). The header has an empty
        // description and no button, and each text item passes null as its second argument.
        val blocks: List<BlockItemUi> = listOf(
            BlockItemUi.HeaderBlockItemUi(
                id = "slot-picker-onboarding-header",
                title = "About our delivery slots",
                description = "",
                button = BlockButtonUi.NoButton,
                hasRecurringDeliverySetup = false,
            ),
            GenericTextUiItem(
                "reserve-slot-info",
                null,
                text = "When you choose a delivery slot, we’ll reserve it for you for one hour.",
                icon = BlockIconUi(
                    imageUi = ImageUi.Uri(
                        "https://assets.example/static/img/app/icon-delivery-same-time-24@3x.042ffd80211d.png",
                    ),
                    variant = imageVariant,
                ),
            ),
            GenericTextUiItem(
                "add-products-info",
                null,
                text = "Forgotten something? No worries! You can add more items after you’ve paid.",
                icon = BlockIconUi(
                    imageUi = ImageUi.Uri(
                        "https://assets.example/static/img/app/icon-shopping-cart@3x.e6597b8786eb.png",
                    ),
                    variant = imageVariant,
                ),
            ),
            GenericTextUiItem(
                "delivery-update-info",
                null,
                text = "You won’t have to stay home for the whole slot, we’ll give you an estimated delivery time and updates on where we are.",
                icon = BlockIconUi(
                    imageUi = ImageUi.Uri(
                        "https://assets.example/static/img/app/icon-delivery-car@3x.78d9834ccb38.png",
                    ),
                    variant = imageVariant,
                ),
            ),
            BlockItemUi.ButtonUi(
                button = BlockButtonUi.ActionButton(
                    title = "Reserve a slot",
                    navigation = Navigation.Unknown(),
                ),
            ),
        )
        // The first and third arguments, an empty string and false, are passed by position; only
        // the block list carries content.
        return DataResult.Success(
            data = SlotPickerOnboardingUiModel(
                "",
                blocks,
                false,
            ),
        )
    }

    /**
     * This is a getter, not a stored property: every read calls getMockData again and returns a
     * new flowOf that emits the Success once and then completes.
     */
    override val outputFlow: Flow<DataResult<SlotPickerOnboardingUiModel>> get() {
        val mockData: DataResult.Success<SlotPickerOnboardingUiModel> =
            getMockData()
        return flowOf(mockData)
    }

    /**
     * No-op: the flow needs no setup, so calling this any number of times, or never, changes
     * nothing.
     */
    override suspend fun registerUseCase() {}
}
