package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reward banner at the top of the cart; dismissUrl is posted to when the user closes it.
 */
@Serializable
data class CartBannerDto(
    val text: String,
    @SerialName("image_uri")
    val imageUri: String,
    @SerialName("dismiss_url")
    val dismissUrl: String,
)
