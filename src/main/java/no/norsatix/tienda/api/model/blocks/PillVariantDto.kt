/*
 * Lists the pill colour variants, each decoded from the JSON string in its SerialName. Each
 * "-subdued" string is its own constant, not a modifier applied to its base variant.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PillVariantDto {
    @SerialName("neutral")
    NEUTRAL,

    @SerialName("warning")
    WARNING,

    @SerialName("info")
    INFO,

    @SerialName("success")
    SUCCESS,

    @SerialName("critical")
    CRITICAL,

    @SerialName("spotlight-subdued")
    SPOTLIGHT_SUBDUED,

    @SerialName("spotlight")
    SPOTLIGHT,

    @SerialName("sale")
    SALE,

    @SerialName("critical-subdued")
    CRITICAL_SUBDUED,

    @SerialName("success-subdued")
    SUCCESS_SUBDUED,

    /**
     * Renaming a constant leaves its JSON form unchanged, because decoding matches only the
     * SerialName string.
     */
    @SerialName("price-press")
    PRICE_PRESS
}
