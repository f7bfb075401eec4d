/*
 * Declares the Retrofit calls for the shopping cart: adding items, reading, validating and
 * clearing it, claiming a coupon, dismissing a reward banner and reading or answering a
 * replacement reservation. The add, get and clear calls each return a full CartDto and take the
 * same optional group_by query, so a caller can refresh its whole cart view from whichever of them
 * it made last.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.cart.CartCouponRequestDto
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.api.model.cart.ReplacementReservationDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.feature.cart.coupon.CouponDto

interface CartApi {
    /**
     * The Content-Type header is fixed to JSON for this call; when groupBy is null Retrofit leaves
     * group_by out of the URL entirely, and the same holds for getCart and emptyCart.
     */
    @POST("/api/v1/cart/items/")
    @Headers("Content-Type: application/json")
    suspend fun addCartItem(
        @Body cartItemAddWrapper: CartItemAddWrapper,
        @Query("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    @GET("/api/v1/cart/")
    suspend fun getCart(
        @Query("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    @POST("/api/v1/perks/claim-coupon/")
    suspend fun requestCoupon(
        @Body coupon: CartCouponRequestDto
    ): NetworkResponse<CouponDto, ErrorResponseWrapperDto>

    /**
     * Posts with no body to whatever URL the caller passes, resolved by Retrofit against the base
     * URL, so the endpoint that is hit is decided entirely by the caller.
     */
    @POST
    suspend fun dismissCartRewardBanner(
        @Url url: String,
    ): NetworkResponse<String, String>

    @GET("/api/v1/cart/validate/")
    suspend fun validateCart(): NetworkResponse<CartValidationResult, String>

    @POST("/api/v1/cart/clear/")
    suspend fun emptyCart(
        @Query("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    @GET("/api/v1/cart/replacement-reservation/")
    suspend fun getReplacementReservation(): NetworkResponse<ReplacementReservationDto, String>

    @POST("/api/v1/cart/reserve-against-replacement/")
    suspend fun postReplacementReservation(@Body response: ReplacementReservationResponseDto): NetworkResponse<Boolean, String>
}
