package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@ExperimentalSerializationApi
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
    /**
     * Nullable here because injected HTML may arrive without an id, while LandingPageDto narrows
     * it to non-null.
     */
    val id: String?
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("injected-html")
    data class InjectedHTMLDto(
        override val id: String?,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean?,
        val html: String,
    ) : BlockItemDto

    /**
     * Only id is required; every other field defaults to null so sparse payloads still decode.
     */
    @Serializable
    @SerialName("landing-page-primary")
    data class LandingPageDto(
        override val id: String,
        @SerialName("is_sponsor_labeled") override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
        val text: List<String>? = null,
    ) : BlockItemDto
}
