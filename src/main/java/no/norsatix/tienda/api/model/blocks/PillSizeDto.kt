/*
 * Lists the pill sizes, each decoded from the lowercase JSON string given in its SerialName.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PillSizeDto {
    /**
     * The hyphenated JSON form maps to the underscore constant name.
     */
    @SerialName("extra-small")
    EXTRA_SMALL,

    @SerialName("small")
    SMALL,

    @SerialName("medium")
    MEDIUM,

    @SerialName("large")
    LARGE
}
