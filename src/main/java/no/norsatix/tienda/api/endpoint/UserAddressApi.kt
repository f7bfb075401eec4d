package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.delivery.DeliveryAddressChangeDto
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.doorstep.DeliveryAddressChangeResponseDto
import no.norsatix.tienda.api.model.doorstep.DoorstepDeliveryDataDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto

interface UserAddressApi {

    /**
     * Get user addresses
     *
     * @return [NetworkResponse] with [List<DeliveryAddressDto>] as success result and [String] as error result
     */
    @GET("/api/v1/user/addresses/")
    suspend fun getUserAddresses(): NetworkResponse<List<DeliveryAddressDto>, String>

    /**
     * Get user address
     *
     * @return [NetworkResponse] with [DeliveryAddressDto] as success result and [String] as error result
     */
    @GET("/api/v1/user/addresses/address/")
    suspend fun getUserAddress(
        @Query("user-delivery-address-id") deliveryAddressId: String?
    ): NetworkResponse<DeliveryAddressDto, String>

    /**
     * Create new user address
     *
     * @param body [DeliveryAddressChangeDto]
     * @return [NetworkResponse] with [DeliveryAddressDto] as success result and [String] as error result
     */
    @POST("/api/v1/user/addresses/")
    suspend fun createUserAddress(
        @Body body: DeliveryAddressChangeDto
    ): NetworkResponse<DeliveryAddressDto, String>

    /**
     * Update existing user address
     *
     * @param body [DeliveryAddressChangeDto]
     * @return [NetworkResponse] with [DeliveryAddressChangeResponseDto] as success result and [String] as error result
     */
    @POST("/api/v1/user/addresses/address/")
    suspend fun updateUserAddress(
        @Body body: DeliveryAddressChangeDto
    ): NetworkResponse<DeliveryAddressChangeResponseDto, String>

    /**
     * Delete existing user address
     *
     * @param id ([String]) - id of the address that will be deleted
     * @return [NetworkResponse] with [Unit] as success result and [ErrorApiResponseDto] as error result
     */
    @DELETE("/api/v1/user/addresses/address/{id}/")
    suspend fun deleteUserAddress(
        @Path("id") id: String
    ): NetworkResponse<Unit, ErrorApiResponseDto>

    /**
     * Get data related to doorstep delivery
     *
     * @param userDeliveryAddressId ([String]) - id of the address for which we want to get data
     * @return [NetworkResponse] with [DoorstepDeliveryDataDto] as success result and [ErrorApiResponseDto] as error result
     */
    @GET("/api/v1/user/addresses/unattended-delivery-wizard-data/")
    suspend fun getDoorstepDeliveryData(
        @Query("user-delivery-address-id") userDeliveryAddressId: String?,
    ): NetworkResponse<DoorstepDeliveryDataDto, ErrorApiResponseDto>

    /**
     * Set if doorstep delivery is available for specific user delivery address.
     *
     * @param userDeliveryAddressWizardOptions ([DoorstepDeliveryDataDto])
     * @return [NetworkResponse] with [String] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/addresses/unattended-delivery-wizard/set-is-unattended-delivery-enabled/")
    suspend fun setDoorstepDeliveryAvailable(
        @Query("user-delivery-address-id") userDeliveryAddressId: String?,
        @Body userDeliveryAddressWizardOptions: DoorstepDeliveryDataDto
    ): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * Set if doorstep delivery is enabled for the specified address
     *
     * @param userDeliveryAddressId ([String]) - id of the address for which we set the value
     * @param doorstepDeliveryDataDto [DoorstepDeliveryDataDto]
     * @return [NetworkResponse] with [String] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/addresses/unattended-delivery-wizard/set-unattended-delivery-preference/")
    suspend fun setDoorstepDeliveryEnabled(
        @Query("user-delivery-address-id") userDeliveryAddressId: String?,
        @Body doorstepDeliveryDataDto: DoorstepDeliveryDataDto
    ): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * Set instructions for doorstep delivery at specific user delivery address.
     *
     * @param userDeliveryAddressId ([String]) - id of the address for which we set the value
     * @param doorstepDeliveryDataDto [DoorstepDeliveryDataDto]
     * @return [NetworkResponse] with [String] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/addresses/unattended-delivery-wizard/set-instructions/")
    suspend fun setDoorstepDeliveryInstructions(
        @Query("user-delivery-address-id") userDeliveryAddressId: String?,
        @Body doorstepDeliveryDataDto: DoorstepDeliveryDataDto
    ): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * Set `accept-terms` field for doorstep delivery
     *
     * @param doorstepDeliveryDataDto [DoorstepDeliveryDataDto]
     * @return [NetworkResponse] with [String] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/addresses/unattended-delivery-wizard/set-accept-terms/")
    suspend fun setDoorstepDeliveryTerms(
        @Body doorstepDeliveryDataDto: DoorstepDeliveryDataDto
    ): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * Complete doorstep delivery wizard at specific user delivery address.
     *
     * @param doorstepDeliveryDataDto [DoorstepDeliveryDataDto], by default one with only the wizard marked as finished
     * @return [NetworkResponse] with [String] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/addresses/unattended-delivery-wizard/set-has-finished-unattended-delivery-wizard/")
    suspend fun finishDoorstepDelivery(
        @Query("user-delivery-address-id") userDeliveryAddressId: String,
        @Body doorstepDeliveryDataDto: DoorstepDeliveryDataDto = DoorstepDeliveryDataDto(isDeliveryWizardFinished = true)
    ): NetworkResponse<String, ErrorApiResponseDto>

}
