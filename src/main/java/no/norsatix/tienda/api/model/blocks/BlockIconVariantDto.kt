/*
 * Icon display variants, serialized as the lowercase names in each SerialName, so JSON must use
 * those strings.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BlockIconVariantDto {
    /**
     * Default used by BlockIconDto.variant.
     */
    @SerialName("default") DEFAULT,
    @SerialName("subdued") SUBDUED,
    @SerialName("disabled") DISABLED,
    @SerialName("warning") WARNING,
    @SerialName("info") INFO,
    @SerialName("success") SUCCESS,
    @SerialName("critical") CRITICAL,
    @SerialName("spotlight") SPOTLIGHT,
}
