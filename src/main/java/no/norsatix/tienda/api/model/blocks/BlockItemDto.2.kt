package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface BlockItemDto {
  /**
   * Nullable with a default in subtypes, so payloads without the field still decode.
   */
  val id: String?
  val isSponsorLabeled: Boolean?

  @Serializable
  @SerialName("banner-list")
  data class BannerCarouselDto(
    override val id: String? = null,
    @SerialName("is_sponsor_labeled")
    override val isSponsorLabeled: Boolean? = null,
    val title: String? = null,
    val banners: List<BannerDto>,
    @SerialName("banner_size")
    val bannerSize: BlockSizeDto? = null,
  ) : BlockItemDto
}
