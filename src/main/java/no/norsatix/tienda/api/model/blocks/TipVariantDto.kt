/*
 * Maps the lowercase JSON strings default and spotlight to the two tip variant constants.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TipVariantDto {
    @SerialName("default")
    DEFAULT,

    @SerialName("spotlight")
    SPOTLIGHT,
}
