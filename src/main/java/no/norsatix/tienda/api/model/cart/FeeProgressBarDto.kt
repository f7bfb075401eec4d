/*
 * Fee progress data decoded from JSON, where conditions may be absent and the bar state comes from
 * key "progress".
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeeProgressBarDto(
    val description: String,
    val conditions: ConditionsDto? = null,
    @SerialName("progress") val progressBarDto: ProgressBarDto,
)
