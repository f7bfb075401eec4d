/*
 * Alert variants for blocks, serialized under lowercase names set by SerialName rather than by the
 * Kotlin constant names.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AlertVariantDto {
    @SerialName("warning")
    WARNING,

    @SerialName("info")
    INFO,

    @SerialName("critical")
    CRITICAL,

    @SerialName("success")
    SUCCESS,

    @SerialName("spotlight")
    SPOTLIGHT,
}
