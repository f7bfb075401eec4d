/*
 * Loads app configuration and handles the server session: configuration and sessionStarted pass
 * the session as a raw Cookie header, and convertMathemSession posts a request DTO to the JWT
 * login path and returns a SessionResponseDto. All three calls use ErrorResponseWrapperDto as the
 * NetworkResponse second type argument.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import no.norsatix.tienda.api.model.configuration.ConvertMathemSessionRequestDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.user.SessionResponseDto

interface ConfigurationApi {

    /**
     * sessionId is sent verbatim as the whole Cookie value, so it must already be in cookie
     * name=value form; a null sessionId sends no Cookie header, and the two country parameters
     * default to null, which drops them from the query.
     */
    @GET("/api/v1/configuration")
    suspend fun configuration(
        @Header("Cookie") sessionId: String?,
        @Query("locale") locale: String,
        @Query("carrier-country") carrierCountry: String? = null,
        @Query("app-store-country") appStoreCountry: String? = null
    ): NetworkResponse<ConfigurationResultDto, ErrorResponseWrapperDto>

    @POST("/api/v1/user/cognito-jwt-login/")
    @Streaming
    suspend fun convertMathemSession(@Body requestDto: ConvertMathemSessionRequestDto): NetworkResponse<SessionResponseDto, ErrorResponseWrapperDto>

    @POST("/api/v1/user/session-started/")
    suspend fun sessionStarted(
        @Header("Cookie") sessionId: String?,
        @Body userProperties: Map<String,Boolean>
    ): NetworkResponse<SessionResponseDto, ErrorResponseWrapperDto>

}
