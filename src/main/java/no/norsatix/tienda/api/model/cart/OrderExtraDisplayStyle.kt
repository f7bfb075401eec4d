/*
 * Display styles for order extras, serialized as the lowercase names primary, secondary and
 * header.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderExtraDisplayStyle {
    @SerialName("primary") PRIMARY,
    @SerialName("secondary") SECONDARY,
    @SerialName("header") HEADER,
}
