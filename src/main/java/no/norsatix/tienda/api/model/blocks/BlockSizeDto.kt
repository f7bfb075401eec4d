package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

/**
 * Size of the banners of a banner carousel.
 */
@Serializable
data class BlockSizeDto(
    val height: Int,
    val width: Int,
)
