/*
 * Fetches slot picker onboarding and how-to-order content from SlotPickerApi and turns each
 * network response into a DataResult. A success carries the returned dto unchanged, while a
 * failure goes through a private mapper that returns DataResult.Error.
 */
package no.norsatix.tienda.data.repository.slotpicker

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SlotPickerApi
import no.norsatix.tienda.api.model.slotpicker.SlotPickerOnboardingDto
import no.norsatix.tienda.data.model.DataResult

class SlotPickerEntryPointRepository(
    private val slotPickerApi: SlotPickerApi
) {
    suspend fun getSlotPickerOnboardingInfo(): DataResult<SlotPickerOnboardingDto> {
        val response = slotPickerApi.getSlotPickerOnboardingComponents()
        return response.mapResultTo(
            onFailure = ::mapOnboardingFailure,
            onSuccess = { DataResult.Success(it) }
        )
    }

    /**
     * Returns the same SlotPickerOnboardingDto type as the onboarding call, so both kinds of
     * content share one shape.
     */
    suspend fun getSlotPicketHowToOrderInfo(): DataResult<SlotPickerOnboardingDto> {
        val response = slotPickerApi.getSlotPicketHowToOrderComponents()
        return response.mapResultTo(
            onFailure = ::mapHowToOrderFailure,
            onSuccess = { DataResult.Success(it) }
        )
    }

    /**
     * The failure details are not read, so every kind of failure maps to the same empty
     * DataResult.Error.
     */
    private fun mapOnboardingFailure(@Suppress("UNUSED_PARAMETER") input: NetworkResponse.Failure<*>): DataResult<SlotPickerOnboardingDto> =
        DataResult.Error()

    private fun mapHowToOrderFailure(@Suppress("UNUSED_PARAMETER") input: NetworkResponse.Failure<*>): DataResult<SlotPickerOnboardingDto> =
        DataResult.Error()
}
