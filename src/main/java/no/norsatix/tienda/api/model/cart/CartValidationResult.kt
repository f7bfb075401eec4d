/*
 * Decodes the validate answer. The error list may be absent even when the cart is invalid, and
 * every field of an error is optional.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of `GET /api/v1/cart/validate/`: whether the cart can go to checkout and, if not, why.
 */
@Serializable
data class CartValidationResult(
    @SerialName("is_valid")
    val isValid: Boolean,
    @SerialName("errors")
    val cartValidationError: List<CartValidationErrorDto>? = null,
) {
    /**
     * Each field decodes to null when its key is absent.
     */
    @Serializable
    data class CartValidationErrorDto(
        val type: CartValidationType? = null,
        val description: String? = null,
        @SerialName("error_type")
        val errorType: CartErrorType? = null,
    )
}
