/*
 * Serializable site info holding one required country string.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSiteDto(
    @SerialName(value = "country")
    val country: String,
)
