package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import no.norsatix.tienda.api.model.error.ContactUpdateError
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.notifications.NotificationPageDto
import no.norsatix.tienda.api.model.notifications.NotificationStatusValue
import no.norsatix.tienda.api.model.user.AddressDto
import no.norsatix.tienda.api.model.user.AddressValidateResultDto
import no.norsatix.tienda.api.model.user.ChangePasswordDto
import no.norsatix.tienda.api.model.user.ChangePasswordResponseDto
import no.norsatix.tienda.api.model.user.ConfirmPasswordDto
import no.norsatix.tienda.api.model.user.IterableTokenResponseDto
import no.norsatix.tienda.api.model.user.LogoutDto
import no.norsatix.tienda.api.model.user.NotifyMeDto
import no.norsatix.tienda.api.model.user.RequestPasswordDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserLoginRequestDto
import no.norsatix.tienda.api.model.user.UserPreferencesDto
import no.norsatix.tienda.api.model.user.ValidatePasswordDto
import no.norsatix.tienda.api.model.user.VerificationEmailDto

/**
 * Each endpoint declares its own error type: a raw String, ErrorApiResponseDto,
 * ErrorResponseWrapperDto, AuthErrorResponseDto or ContactUpdateError. Where that type is
 * nullable, a failure may arrive with no parsed error body. Only login, signup and logout set the
 * JSON content type header explicitly. updateInteraction sends its value as text and defaults it
 * to "false".
 */
interface UserApi {

    /**
     * User updating
     *
     * @return [NetworkResponse] with [UserDto] as success result and [ContactUpdateError] as error result
     */
    @POST("/api/v1/user/update-contact/")
    suspend fun updateUser(
        @Body user: UserDto
    ): NetworkResponse<UserDto, ContactUpdateError>

    /**
     * Login request
     *
     * @param userLoginRequest [UserLoginRequestDto]
     * @return [NetworkResponse] with [SessionResponseDto] as success result and [ErrorResponseWrapperDto] as error result
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/user/login/")
    suspend fun login(
        @Body userLoginRequest: UserLoginRequestDto
    ): NetworkResponse<SessionResponseDto, ErrorResponseWrapperDto>

    /**
     * Signup request
     *
     * @param user [UserDto]
     * @return [NetworkResponse] with [SessionResponseDto] as success result and [AuthErrorResponseDto] as error result
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/user/signup/")
    suspend fun singUp(
        @Body user: UserDto
    ): NetworkResponse<SessionResponseDto, AuthErrorResponseDto>

    /**
     * Set interaction
     *
     * @param interaction [String]
     * @param value [String]
     * @return [NetworkResponse] with [Unit] as success result and [String] as error result
     */
    @POST("/api/v1/user/update-interaction/")
    suspend fun updateInteraction(
        @Query("interaction") interaction: String,
        @Query("value") value: String = "false",
    ): NetworkResponse<Unit, String>

    /**
     * Logout request
     *
     * @return [NetworkResponse] with [LogoutDto] as success result and [String] as error result
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/user/logout/")
    suspend fun logout(): NetworkResponse<LogoutDto, String>

    /**
     * Request a password reset link to be sent to user
     *
     * @return [NetworkResponse] with [Boolean] as success result and [String?] as error result
     */
    @POST("/api/v1/user/password-reset/")
    suspend fun sendPasswordResetEmail(
        @Body body: RequestPasswordDto,
    ): NetworkResponse<Boolean, String?>

    /**
     * Submits the new password for a reset and returns a Boolean on success. The error type is
     * nullable, so a failure may carry no parsed body.
     */
    @POST("/api/v1/user/password-reset/confirm/")
    suspend fun confirmPasswordReset(
        @Body body: ConfirmPasswordDto,
    ): NetworkResponse<Boolean, ErrorApiResponseDto?>

    /**
     * User preferences getting.
     *
     * @return [NetworkResponse] with [UserPreferencesDto] as success result and [ErrorApiResponseDto] as error result
     */
    @GET("/api/v1/user/preferences/")
    suspend fun getPreferences(): NetworkResponse<UserPreferencesDto, ErrorApiResponseDto>

    /**
     * User preferences setting.
     * @param body [UserPreferencesDto] - object that want to set as settings
     * @return [NetworkResponse] with [UserPreferencesDto] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/preferences/")
    suspend fun setPreferences(
        @Body body: UserPreferencesDto
    ): NetworkResponse<UserPreferencesDto, ErrorApiResponseDto>


    /**
     * Validate token from restore password link
     *
     * @param body [ValidatePasswordDto]
     * @return [NetworkResponse] with [Boolean] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/password-reset/validate-token/")
    suspend fun validatePasswordResetToken(
        @Body body: ValidatePasswordDto
    ): NetworkResponse<Boolean, ErrorApiResponseDto>

    /**
     * Change password endpoint
     *
     * @param body [ChangePasswordDto]
     * @return [NetworkResponse] with [ChangePasswordResponseDto] as success result and [ErrorApiResponseDto] as error result
     */
    @POST("/api/v1/user/password-change/")
    suspend fun changePassword(
        @Body body: ChangePasswordDto
    ): NetworkResponse<ChangePasswordResponseDto, ErrorApiResponseDto>

    /**
     * Get Iterable token.
     */
    @GET("/api/v1/user/iterable-token")
    suspend fun getIterableToken(): NetworkResponse<IterableTokenResponseDto, ErrorApiResponseDto>

    /**
     * Takes no body or parameters. Errors use the same wrapper type as login, not
     * ErrorApiResponseDto.
     */
    @POST("/api/v1/user/send-verification-email/")
    suspend fun sendVerificationEmail(): NetworkResponse<VerificationEmailDto, ErrorResponseWrapperDto>

    /**
     * Free-text search under the geodata path rather than the user path. Results come back as a
     * list of AddressDto.
     */
    @GET("/api/v1/geodata/address-search")
    suspend fun searchAddress(
        @Query("query") searchQuery: String,
    ): NetworkResponse<List<AddressDto>, ErrorResponseWrapperDto>

    /**
     * Uses the "address-id" query key, not the "user-delivery-address-id" key used for saved
     * delivery addresses. The result says whether that address can be served.
     */
    @GET("/api/v1/geodata/check-delivery-availability-for-address-id/")
    suspend fun validateAddress(
        @Query("address-id") id: String,
    ): NetworkResponse<AddressValidateResultDto, ErrorResponseWrapperDto>

    /**
     * Posts a NotifyMeDto to the leads endpoint. Success carries no body, and the error body may
     * be absent.
     */
    @POST("/api/v1/leads/create/")
    suspend fun subscribeForAddress(
        @Body body: NotifyMeDto,
    ): NetworkResponse<Unit, ErrorApiResponseDto?>
    /**
     * Returns the same NotificationPageDto type that postReminders responds with.
     */
    @GET("/api/v1/user/reminders")
    suspend fun getReminders(): NetworkResponse<NotificationPageDto, ErrorApiResponseDto?>

    /**
     * The body maps string keys to a NotificationStatusValue each. The response is a full page of
     * the same type that getReminders returns.
     */
    @POST("/api/v1/user/reminders/update/")
    suspend fun postReminders(@Body notificationStatus: Map<String, @JvmSuppressWildcards NotificationStatusValue>,): NetworkResponse<NotificationPageDto, ErrorApiResponseDto?>
}
