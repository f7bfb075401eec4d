/*
 * Looks up a gift card by its number and activates one, both returning GiftCardDto. The lookup
 * puts the number into the URL path, where Retrofit percent-encodes characters not allowed there,
 * while activation sends its data in the request body instead.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Path

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.giftcard.ActivateGiftCardRequestDto
import no.norsatix.tienda.api.model.giftcard.GiftCardDto

interface GiftCardApi {

    @GET("/api/v1/giftcards/{giftcard_number}")
    suspend fun getGiftcard(@Path("giftcard_number") giftcardNumber: String): NetworkResponse<GiftCardDto, String>

    @POST("/api/v1/giftcards/activate/")
    suspend fun activateGiftcard(@Body activateGiftCardRequest: ActivateGiftCardRequestDto): NetworkResponse<GiftCardDto, String>
}
