/*
 * Serializable banner settings, read from and written to snake_case JSON keys.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerPropertiesDto(
    @SerialName("banner_target")
    val bannerTarget: String,

    @SerialName("banner_title")
    val bannerTitle: String? = null,

    @SerialName("banner_type")
    val bannerType: BannerType? = null,
)
