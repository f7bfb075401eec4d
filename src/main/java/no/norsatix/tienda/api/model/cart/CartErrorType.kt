/*
 * Cart error kinds that are read from and written as JSON strings.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CartErrorType(val string: String) {
    /**
     * Each SerialName equals its string value, so the JSON name and the string property agree for
     * every entry.
     */
    @SerialName("unverified_email") UNVERIFIED_EMAIL("unverified_email"),
    @SerialName("cart_content") CART_CONTENT("cart_content"),
    @SerialName("unpaid_order") UNPAID_ORDER("unpaid_order"),
    @SerialName("empty_cart") EMPTY_CART("empty_cart"),
    @SerialName("other_error") OTHER_ERROR("other_error")
}
