package no.norsatix.tienda.api.model.blocks

import com.belretec.messenger.support.kD1
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@kD1
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {

    val id: String
    /**
     * Nullable and defaulted to null in each subtype, so payloads without "is_sponsor_labeled"
     * still decode.
     */
    val isSponsorLabeled: Boolean?

    @Serializable
    @SerialName("banner")
    data class BannerDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val images: BannerImagesDto? = null,
        val url: String? = null,
        val title: String? = null,
    ) : BlockItemDto

    @Serializable
    @SerialName("header")
    data class HeaderDto(
        override val id: String,
        @SerialName("is_sponsor_labeled")
        override val isSponsorLabeled: Boolean? = null,
        val title: String? = null,
        val description: String? = null,
        val button: BlockButtonDto? = null,
    ) : BlockItemDto
}
