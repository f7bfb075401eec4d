/*
 * Enumerates order action kinds, with FILE_ORDER_COMPLAINT carried on the wire as
 * "file-order-complaint".
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderActionKindDto {
    @SerialName("file-order-complaint") FILE_ORDER_COMPLAINT,
    UNKNOWN,
}
