/*
 * Registers and removes the device push token. It also reports opened or acknowledged messages by
 * POSTing to URLs supplied at call time.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Url
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.user.TokenRequestDto

interface PushApi {

    @POST("/api/v1/notifications/push-tokens/")
    suspend fun pushToken(
        @Body tokenRequest: TokenRequestDto,
    ): NetworkResponse<Boolean, String>

    @DELETE("/api/v1/notifications/push-tokens/")
    suspend fun deletePushToken(): NetworkResponse<Boolean, String>

    @POST
    suspend fun pushOpened(
        @Url url: String
    ): NetworkResponse<Boolean, String>

    @POST
    suspend fun acknowledgeMessage(
        @Url url: String
    ): NetworkResponse<Boolean, String>
}
