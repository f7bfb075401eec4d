/*
 * Each entry decodes from the kebab-case name in its SerialName; for example, surface-subdued
 * becomes SurfaceSubdued.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Background of a row carousel.
 */
@Serializable
enum class CarouselBackgroundColorDto {
    @SerialName("surface-spotlight-subdued")
    SurfaceSpotlightSubdued,

    @SerialName("surface-subdued")
    SurfaceSubdued,

    @SerialName("none")
    None,
}
