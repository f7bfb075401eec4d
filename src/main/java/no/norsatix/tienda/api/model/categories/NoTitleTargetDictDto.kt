/*
 * Holds one uri string, serialized by kotlinx.serialization as an object with a uri field.
 */
package no.norsatix.tienda.api.model.categories

import kotlinx.serialization.Serializable

@Serializable
data class NoTitleTargetDictDto(val uri: String)
