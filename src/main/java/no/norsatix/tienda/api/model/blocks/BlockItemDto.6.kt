package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "component" selects the subtype by its SerialName, so "chip-group" decodes as
 * ChipGroupDto; an unknown value fails decoding.
 */
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    val id: String

    /**
     * Nullable, and null by default in ChipGroupDto, so the field may be absent from the JSON.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("chip-group")
    data class ChipGroupDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val chips: List<ChipDto>
    ) : BlockItemDto
}
