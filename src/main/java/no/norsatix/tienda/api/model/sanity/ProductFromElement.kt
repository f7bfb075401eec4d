/*
 * Serializable product reference by numeric id; metadata may be absent and then decodes as null.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class ProductFromElement(
    val id: Long,
    val metadata: Metadata? = null
)
