package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Block items carry an id, an optional sponsor-label flag and their block content;
// the concrete type is chosen by the "component" field.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Every variant must supply a non-null id; decoding fails when the payload lacks it, since no
     * implementation gives it a default.
     */
    val id: String
    /**
     * Nullable so an absent "is_sponsor_labeled" field decodes to null rather than failing; each
     * variant maps the snake_case key and defaults to null.
     */
    val isSponsorLabeled: Boolean?

    // Button ----------------------------------------------------------------------------------------
    @Serializable
    @SerialName("button")
    data class ButtonDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val button: BlockButtonDto
    ) : BlockItemDto

    // Image Page Header -----------------------------------------------------------------------------
    @Serializable
    @SerialName("image-page-header")
    data class CampaignPageHeaderDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        @SerialName("image") val imageUrl: String? = null,
        val title: String
    ) : BlockItemDto
}
