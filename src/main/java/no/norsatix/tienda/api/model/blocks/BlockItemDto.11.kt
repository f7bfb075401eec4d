package no.norsatix.tienda.api.model.blocks

import com.belretec.messenger.support.i32
import com.belretec.messenger.support.kD1
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@i32
@kD1
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    @i32
    @SerialName("info-action")
    data class InfoActionDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val image: BlockImageDto? = null,
        val button: BlockButtonDto? = null,
    ) : BlockItemDto

    /**
     * No field has a default, so every one must be present in the JSON. The sponsor flag is read
     * from "isSponsorLabeled", not "is_sponsor_labeled".
     */
    @i32
    @SerialName("info-modal-section")
    data class InfoModalSectionDto(
        override val id: String,
        override val isSponsorLabeled: Boolean?,
        val header: String?,
        val items: List<AccordionDto>,
    ) : BlockItemDto
}
