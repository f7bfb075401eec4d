/*
 * Serializable enum of card variants, each sent and read as the lowercase name set by its
 * SerialName.
 */
package no.norsatix.tienda.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CartVariantDto {
    @SerialName("elevated")
    ELEVATED,
    @SerialName("outlined")
    OUTLINED,
    @SerialName("filled")
    FILLED,
    @SerialName("dashed")
    DASHED,
}
