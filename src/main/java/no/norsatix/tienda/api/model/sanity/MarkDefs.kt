/*
 * Serializable mark definition decoded from JSON.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON _type and _key map to type and key; href and isExternal accept null.
 */
@Serializable
data class MarkDefs(@SerialName(value = "_type") val type: String, val href: String?, @SerialName(value = "_key") val key: String, val isExternal: Boolean?)
