/*
 * Holds the raw state of the recurring slot wizard (addresses, weekday slot lists, the confirmed
 * slot, the chosen frequency and address) and turns it into two screen models without changing any
 * of it. map builds the form summary, treating a null slot list as still loading and showing a
 * placeholder picked slot until loading ends. mapToSlotPickerUiModel builds the weekday chip row
 * and the slot cards for one weekday. It marks selection from the pending pick the caller passes
 * in, or from the server's flag when there is none.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.model

import no.norsatix.tienda.api.model.blocks.AlertVariantDto
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliverySlotDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.mapper.mapPill
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotPickerUiModel
import no.norsatix.tienda.feature.recurringSlotReservation.components.PickedSlotCardUIModel
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCardUiModel

data class RecurringSlotDataModel(
    val addresses: List<DeliveryAddressDto>? = null,
    val slots: List<RecurringDeliveryWeekdayDto>? = null,
    val confirmedSlot: SelectedSlot? = null,
    val selectedFrequency: Frequency? = null,
    val selectedAddress: DeliveryAddressDto? = null,
) {
    /**
     * A confirmed slot always wins. Without one, a placeholder is shown only while slots load, so
     * the form shows a filler card instead of nothing. Once slots are loaded and nothing is
     * confirmed, the result is null.
     */
    private fun mapSelectedSlotToUiModel(selectedSlot: SelectedSlot?, isLoadingSlots: Boolean): PickedSlotCardUIModel? {
        val finalSelectedSlot = selectedSlot ?: if (isLoadingSlots) SelectedSlot.placeholder else null
        return finalSelectedSlot?.let {
            PickedSlotCardUIModel(
                title = it.slot.displayName,
                pill = it.slot.pill?.mapPill(),
                price = it.slot.price
            )
        }
    }
    private fun mapSlotToUiModel(
        slot: RecurringDeliverySlotDto,
        selectedSlot: SelectedSlot?
    ): SlotCardUiModel {
        // A given pick overrides the DTO's own flag, compared with equals. For example, with slot
        // A picked, slot B shows as unselected even if the server marked B selected. With no pick,
        // the server's isSelected is used as is.
        val isSlotSelected = selectedSlot?.slot?.equals(slot) ?: slot.isSelected
        return SlotCardUiModel(
            pill = slot.pill?.mapPill(),
            timeSlot = slot.timeSlot,
            price = slot.price,
            callouts = slot.callouts.map {
                AlertItem(
                    title = it.title,
                    false,
                    null,
                    description = it.description ?: "",
                    alertType = when(it.variant) {
                        AlertVariantDto.INFO -> AlertType.Information()
                        AlertVariantDto.CRITICAL -> AlertType.Critical()
                        AlertVariantDto.SUCCESS -> AlertType.Success()
                        AlertVariantDto.WARNING -> AlertType.Warning()
                        AlertVariantDto.SPOTLIGHT -> AlertType.Spotlight()
                    },
                    false,
                    null,
                    false
                )
            },
            infoText = slot.infoText,
            isSelected = isSlotSelected,
            navigation = Navigation.Action.Event(
                ItemClicked(slot)
            )
        )
    }

    private fun mapSlotsToUiModel(
        slots: List<RecurringDeliveryWeekdayDto>,
        selectedWeekdayIndex: Int
    ): BlockItemUi.ChipsGroupItemUi {
        return BlockItemUi.ChipsGroupItemUi(
            id = "slot-picker-weekdays",
            chips = slots.mapIndexed { index, slot ->
                ChoiceChipUiItem(
                    id = slot.name,
                    name = slot.name,
                    chipVariant = if (index == selectedWeekdayIndex) KChipVariant.SelectedHover else KChipVariant.Default,
                    navigation = Navigation.Action.Event(
                        ItemClicked(slot)
                    )
                )
            },
        )
    }

    fun map(): RecurringSlotFormUiModel {
        // Only a null slot list means loading; an empty list counts as loaded with no slots.
        val isLoadingSlots = slots == null
        return RecurringSlotFormUiModel(
            addresses = addresses ?: emptyList(),
            isLoadingSlots = isLoadingSlots,
            selectedFrequency = selectedFrequency,
            selectedAddress = selectedAddress,
            pickedSlot = mapSelectedSlotToUiModel(confirmedSlot, isLoadingSlots)
        )
    }

    fun mapToSlotPickerUiModel(selectedWeekdayIndex: Int, selectedSlot: SelectedSlot?): RecurringSlotPickerUiModel {
        val validSlots = slots ?: emptyList()
        return RecurringSlotPickerUiModel(
            chipGroup = mapSlotsToUiModel(validSlots, selectedWeekdayIndex),
            slots = validSlots.getOrNull(selectedWeekdayIndex)?.slots?.map { mapSlotToUiModel(it, selectedSlot) } ?: emptyList()
        )
    }
}
