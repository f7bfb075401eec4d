/*
 * Declares Retrofit calls for slot reservation options, two onboarding content fetches, reserving
 * a delivery slot by id and cancelling the reserved slot. Reserve reports errors as
 * ErrorResponseWrapperDto, while cancel uses String.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.slotpicker.GetSlotReservationOptionsDto
import no.norsatix.tienda.api.model.slotpicker.ReserveSlotResponse
import no.norsatix.tienda.api.model.slotpicker.SlotPickerOnboardingDto

interface SlotPickerApi {
    @GET("/api/v1/slot-reservations/get-slot-reservation-options/")
    suspend fun getSlotReservationOptions(): NetworkResponse<GetSlotReservationOptionsDto, ErrorResponseWrapperDto>

    @GET("/api/v1/app-components/slot-picker-onboarding/")
    suspend fun getSlotPickerOnboardingComponents(): NetworkResponse<SlotPickerOnboardingDto, ErrorResponseWrapperDto>

    /**
     * Reads the how-to-order component but decodes it into the same SlotPickerOnboardingDto as the
     * onboarding call.
     */
    @GET("/api/v1/app-components/how-to-order/")
    suspend fun getSlotPicketHowToOrderComponents(): NetworkResponse<SlotPickerOnboardingDto, ErrorResponseWrapperDto>

    @POST("/api/v1/slot-reservations/reserve-delivery-slot/{deliverySlotId}/")
    suspend fun reserveDeliverySlot(@Path("deliverySlotId") deliverySlotId: String): NetworkResponse<ReserveSlotResponse, ErrorResponseWrapperDto>

    /**
     * SlotReservationApi.cancelNextSlotReservation posts to this same path but decodes the result
     * into CancelSlotResponseDto.
     */
    @POST("/api/v1/slot-reservations/cancel/")
    suspend fun cancelReservedSlot(): NetworkResponse<ReserveSlotResponse, String>
}
