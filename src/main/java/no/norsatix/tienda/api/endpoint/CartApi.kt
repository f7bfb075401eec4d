package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.Py0
import com.belretec.messenger.support.ZK1
import com.belretec.messenger.support.Xy2

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.cart.CartCouponRequestDto
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.api.model.cart.ReplacementReservationDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.feature.cart.coupon.CouponDto

/**
 * Several cart calls take a nullable groupBy. The same value should be passed to each of them so
 * the returned CartDto is grouped the same way across add, fetch and clear.
 */
interface CartApi {
    @Gu1("/api/v1/cart/items/")
    @Py0("Content-Type: application/json")
    suspend fun addCartItem(
        @Ws cartItemAddWrapper: CartItemAddWrapper,
        @ZK1("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    @Bu0("/api/v1/cart/")
    suspend fun getCart(
        @ZK1("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    /**
     * This is the only cart call whose error side is ErrorResponseWrapperDto rather than String,
     * so callers can read structured claim failures.
     */
    @Gu1("/api/v1/perks/claim-coupon/")
    suspend fun requestCoupon(
        @Ws coupon: CartCouponRequestDto
    ): NetworkResponse<CouponDto, ErrorResponseWrapperDto>

    /**
     * There is no fixed path here. The full target comes from the url argument, so the caller must
     * supply a complete, valid address.
     */
    @Gu1
    suspend fun dismissCartRewardBanner(
        @Xy2 url: String,
    ): NetworkResponse<String, String>

    @Bu0("/api/v1/cart/validate/")
    suspend fun validateCart(): NetworkResponse<CartValidationResult, String>

    /**
     * Clearing the cart returns the resulting CartDto, so callers can refresh state from the
     * response instead of making a second fetch.
     */
    @Gu1("/api/v1/cart/clear/")
    suspend fun emptyCart(
        @ZK1("group_by") groupBy: String?,
    ): NetworkResponse<CartDto, String>

    @Bu0("/api/v1/cart/replacement-reservation/")
    suspend fun getReplacementReservation(): NetworkResponse<ReplacementReservationDto, String>

    /**
     * The response is a Boolean wrapped in NetworkResponse. A successful call can still carry
     * false, so callers must check the value as well as success.
     */
    @Gu1("/api/v1/cart/reserve-against-replacement/")
    suspend fun postReplacementReservation(@Ws response: ReplacementReservationResponseDto): NetworkResponse<Boolean, String>
}
