/*
 * Carries one configuration language decoded from JSON by kotlinx.serialization.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigLanguageDto(
    val description: String,
    @SerialName("is_product_info_translated") val isProductInfoTranslated: Boolean,
)
