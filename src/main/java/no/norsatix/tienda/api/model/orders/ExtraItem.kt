/*
 * Serializable order extra line mapping snake_case JSON keys to camelCase fields; description,
 * grossAmount and type must be present, and omitted optional keys decode as null.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraItem(
    val description: String,

    @SerialName("gross_amount")
    val grossAmount: Double,

    @SerialName("long_description")
    val longDescription: LongDescription? = null,

    val quantity: Double? = null,
    val type: String,

    @SerialName("vat_text")
    val vatText: String? = null
)
