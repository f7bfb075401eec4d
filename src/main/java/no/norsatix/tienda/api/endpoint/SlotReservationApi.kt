/*
 * Declares Retrofit calls for recurring delivery slot reservations: reading the current
 * preference, creating it, cancelling it, listing the slots available for an address, and
 * cancelling the next reserved slot. Creating and cancelling share the recurring-preference path
 * and differ only by POST versus DELETE.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.slotReservation.CancelSlotResponseDto
import no.norsatix.tienda.api.model.slotReservation.CreateRecurringSlotReservationRecordDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto

interface SlotReservationApi {

    /**
     * Both this GET and reserveRecurring use CreateRecurringSlotReservationRecordDto, so the
     * preference read here has the same shape the POST sends.
     */
    @GET("/api/v1/slot-reservations/get-recurring-slot-reservation-preference/")
    suspend fun getCurrentRecurringReservation(): NetworkResponse<CreateRecurringSlotReservationRecordDto, String>

    /**
     * The Unit result means a successful call carries no body to read.
     */
    @DELETE("/api/v1/slot-reservations/recurring-preference/")
    suspend fun cancelRecurringSlotReservation(): NetworkResponse<Unit, String>

    @POST("/api/v1/slot-reservations/recurring-preference/")
    suspend fun reserveRecurring(@Body reservation: CreateRecurringSlotReservationRecordDto): NetworkResponse<RecurringSlotReservationReceiptDto, String>

    @GET("/api/v1/slot-reservations/get-available-slots-for-recurring-reservation/")
    suspend fun getAvailableRecurringSlots(@Query("user-delivery-address-id") userDeliveryAddressId: String): NetworkResponse<List<RecurringDeliveryWeekdayDto>, String>

    /**
     * Shares its path with SlotPickerApi.cancelReservedSlot but decodes the result as
     * CancelSlotResponseDto.
     */
    @POST("/api/v1/slot-reservations/cancel/")
    suspend fun cancelNextSlotReservation(): NetworkResponse<CancelSlotResponseDto, String>
}
