/*
 * Enum serialized by kotlinx.serialization as one of the lowercase strings checked, loading or
 * error.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgressStatusDto {
    @SerialName("checked")
    CHECKED,

    @SerialName("loading")
    LOADING,

    @SerialName("error")
    ERROR
}
