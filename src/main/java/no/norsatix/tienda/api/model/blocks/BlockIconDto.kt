/*
 * Serializable icon payload; a missing variant field decodes as DEFAULT.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

@Serializable
data class BlockIconDto(
    val url: String,
    val name: String?,
    val variant: BlockIconVariantDto = BlockIconVariantDto.DEFAULT,
)
