/*
 * Serializable enum whose JSON form is a lowercase string: warning, info, success or critical.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgressVariantDto {
    @SerialName("warning")
    WARNING,

    @SerialName("info")
    INFO,

    @SerialName("success")
    SUCCESS,

    @SerialName("critical")
    CRITICAL
}
