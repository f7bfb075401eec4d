/*
 * Decodes optional product metadata from snake_case JSON keys; either field stays null when
 * absent.
 */
package no.norsatix.tienda.api.model.product

@kotlinx.serialization.Serializable
data class MetadataDto(
    @kotlinx.serialization.SerialName("is_sponsor_labeled")
    val isSponsorLabeled: Boolean? = null,
    @kotlinx.serialization.SerialName("source_uuid")
    val sourceUUID: String? = null
)
