package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.Hy0
import com.belretec.messenger.support.ZK1
import com.belretec.messenger.support.U10

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import no.norsatix.tienda.api.model.configuration.ConvertMathemSessionRequestDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.user.SessionResponseDto

/**
 * Passing a null sessionId leaves the Cookie header unset. The optional country parameters default
 * to null, so they can be omitted.
 */
interface ConfigurationApi {

    /**
     * The path has no trailing slash, unlike the session endpoints below. The locale parameter is
     * required.
     */
    @Bu0("/api/v1/configuration")
    suspend fun configuration(
        @Hy0("Cookie") sessionId: String?,
        @ZK1("locale") locale: String,
        @ZK1("carrier-country") carrierCountry: String? = null,
        @ZK1("app-store-country") appStoreCountry: String? = null
    ): NetworkResponse<ConfigurationResultDto, ErrorResponseWrapperDto>

    /**
     * This call converts an existing session into a SessionResponseDto using the request DTO. It
     * carries an extra annotation that the other configuration calls do not.
     */
    @Gu1("/api/v1/user/cognito-jwt-login/")
    @U10
    suspend fun convertMathemSession(@Ws requestDto: ConvertMathemSessionRequestDto): NetworkResponse<SessionResponseDto, ErrorResponseWrapperDto>

    /**
     * The user properties are sent as a map from name to Boolean. An empty map is still a valid
     * body.
     */
    @Gu1("/api/v1/user/session-started/")
    suspend fun sessionStarted(
        @Hy0("Cookie") sessionId: String?,
        @Ws userProperties: Map<String,Boolean>
    ): NetworkResponse<SessionResponseDto, ErrorResponseWrapperDto>

}
