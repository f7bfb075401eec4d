/*
 * Builds a flow that loads next week's delivery slot options from the slot picker API and turns
 * them into a UI model. The flow emits Loading, then one Success or Error. The API's slot groups
 * become a single preselected radio group through the map extension below.
 */
package no.norsatix.tienda.data.usecase.slotpicker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.model.slotpicker.SlotGroup
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.slotReservation.model.NextWeekSlotReservationUiModel

class NextWeekSlotReservationUseCaseImpl(
    private val slotPickerApi: SlotPickerApi,
) : NextWeekSlotReservationUseCase {

    /**
     * Being a cold flow, each new collection runs the block again and calls the API again.
     */
    override fun invoke(): Flow<DataResult<NextWeekSlotReservationUiModel>> = flow {
        emit(DataResult.Loading)

        val result = slotPickerApi.getSlotReservationOptions()
            .mapResultTo({ DataResult.Error(it.toException()) }) {
                DataResult.Success(NextWeekSlotReservationUiModel(it.header, it.body, it.slotGroups.map(), it.buttonText))
            }

        emit(result)
    }

    // Flattens all groups into one option list; a group's header is shown on its first slot only.
    fun List<SlotGroup>.map(): RadioGroup {
        // For example, group A with two slots and group B with one give three options, with
        // headers on the first and third.
        val options = flatMap { group ->
            group.slots.mapIndexed { index, slotItem ->
                RadioGroup.Normal(
                    id = slotItem.deliverySlotId,
                    title = "${slotItem.deliverySlotDate}, ${slotItem.deliverySlotTime}",
                    header = group.header.takeIf { index == 0 },
                )
            }
        }

        // Preselects the first option, so with no slots at all nothing is selected.
        return RadioGroup(
            items = options,
            selectedKey = options.firstOrNull()?.id,
        )
    }
}
