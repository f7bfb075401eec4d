/*
 * Serializable user preference flags, each mapped to a snake_case JSON key.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both flags default to null, so a payload missing either key still deserializes.
 */
@Serializable
data class UserPreferencesDto(
    @SerialName(value = "exempt_from_product_substitution")
    val exemptFromProductSubstitution: Boolean? = null,
    @SerialName(value = "exempt_from_product_sampling")
    val exemptFromProductSampling: Boolean? = null,
)
