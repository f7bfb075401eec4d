/*
 * Holds a click event for kotlinx.serialization, where four properties map to snake_case keys.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so missing keys still decode without error.
 */
@Serializable
data class ClickEventDto(
    val action: String? = null,
    @SerialName("resource_type") val resourceType: String? = null,
    @SerialName("resource_value") val resourceValue: String? = null,
    @SerialName("element_type") val elementType: String? = null,
    @SerialName("element_id") val elementId: String? = null
)
