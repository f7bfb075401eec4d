/*
 * Holds what the recurring slot picker shows: a group of weekday chips and a list of slot cards.
 * The companion builds a fixed placeholder of this model for a loading state. It takes the weekday
 * names from the device locale through the given ResourceHelper, while the slot cards carry fixed
 * literal text.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import java.text.DateFormatSymbols

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.configuration.locale.getCurrentLocale
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCardUiModel

data class RecurringSlotPickerUiModel(
    val chipGroup: BlockItemUi.ChipsGroupItemUi,
    val slots: List<SlotCardUiModel>
) {
    companion object {
        /**
         * Builds fixed dummy content for a loading state: localized weekday chips that navigate
         * nowhere and ten identical, unselected slot cards.
         */
        fun placeholder(resourceHelper: ResourceHelper): RecurringSlotPickerUiModel {
            // The locale comes from the helper's context, so the chip labels follow the app's
            // current language.
            val formatSymbols = getCurrentLocale(resourceHelper.context)
                .let { locale -> DateFormatSymbols(locale) }
            return RecurringSlotPickerUiModel(
                chipGroup = BlockItemUi.ChipsGroupItemUi(
                    chips =
                    WEEK_ARRAY
                        .map {
                            // DateFormatSymbols.weekdays is indexed by the java.util.Calendar day
                            // constants, so each WEEK_ARRAY entry selects one full weekday name.
                            formatSymbols.weekdays[it]
                        }
                        .map {
                            // The localized name serves as both the chip id and its label.
                            ChoiceChipUiItem(
                                id = it,
                                name = it,
                                navigation = Navigation.Unknown()
                            )
                        }
                , title = ""),
                slots = List(10) {
                    SlotCardUiModel(
                        pill = null,
                        timeSlot = "Mandag 08:00-10:00",
                        price = "9 kr",
                        callouts = emptyList(),
                        infoText = "Lorem ipsum",
                        isSelected = false,
                        navigation = Navigation.Unknown()
                    )
                }
            )
        }
    }
}
