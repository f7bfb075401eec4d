/*
 * Order label kinds, each read from its lowercase snake_case SerialName.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LabelType {
    @SerialName("replacement") REPLACEMENT,
    @SerialName("not_delivered") NOT_DELIVERED,
    @SerialName("credited") CREDITED,
    /**
     * UNKNOWN is matched only by the literal "unknown"; it is not an automatic fallback.
     */
    @SerialName("unknown") UNKNOWN,
}
