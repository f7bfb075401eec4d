/*
 * Serializable text block holding children, a style, a key and mark definitions.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each must be present when decoding; the JSON keys _type and _key
 * map to type and key.
 */
@Serializable
data class Raw(
    val children: List<Child>,
    @SerialName("_type")
    val type: LeadRawType,
    val style: Style,
    @SerialName("_key")
    val key: String,
    val markDefs: List<MarkDefs>
)
