package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Nullable here so subtypes may make it required, as the alert does, or optional.
     */
    val id: String?

    val isSponsorLabeled: Boolean?

    @SerialName("alert")
    @Serializable
    data class AlertDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val variant: AlertVariantDto = AlertVariantDto.INFO,
        @SerialName("dismissal_url") val dismissUrl: String? = null,
        val button: BlockButtonDto? = null,
        @SerialName("hide_icon") val hideIcon: Boolean = false,
    ) : BlockItemDto

    /**
     * The lead and secondary fields have no defaults, so JSON missing them fails to decode.
     */
    @SerialName("article-text")
    @Serializable
    data class ArticleTextDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean?,
        val lead: String,
        val secondary: String,
    ) : BlockItemDto

}
