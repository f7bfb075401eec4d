/*
 * Serializable campaign banner for product lists; every field has a default, so JSON missing a key
 * still decodes.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import no.norsatix.tienda.api.model.ProductAdapterItem

@Serializable
data class CampaignBannerDto(
    @SerialName("id") val campaignBannerId: Int = 0,
    @SerialName("image_url") val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val link: String? = null,
    @SerialName("has_dark_overlay") val hasDarkOverlay: Boolean = false,
    @SerialName("promotion_bubble") val promotionBubble: PromotionBubbleDto? = null,
) : ProductAdapterItem {
    /**
     * Exposes the numeric id as a string, so a missing id yields "0".
     */
    override val id: String
        get() = campaignBannerId.toString()
}
