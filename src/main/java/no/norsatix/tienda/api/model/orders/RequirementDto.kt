/*
 * Serializable three-way requirement setting, written in JSON as lowercase always, never or
 * optional.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RequirementDto {
    @SerialName("always") Always,
    @SerialName("never") Never,
    @SerialName("optional") Optional,
}
