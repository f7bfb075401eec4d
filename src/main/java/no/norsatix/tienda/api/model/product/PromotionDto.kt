/*
 * Holds a promotion decoded from JSON, mapping snake_case keys to properties; only title is
 * required, and the rest fall back to defaults.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionDto(
    val name: String? = null,
    val title: String,
    @SerialName("description_short") val descriptionShort: String? = null,
    @SerialName("accessibility_text") val accessibilityText: String? = null,
    @SerialName("display_style") val style: DisplayStyleDto = DisplayStyleDto.UNKNOWN,
) {
    /**
     * True only for the three listed styles; the UNKNOWN default, used when display_style is
     * absent, gives false.
     */
    val isDiscount: Boolean
        get() = style in listOf(
            DisplayStyleDto.MIX_AND_MATCH,
            DisplayStyleDto.REGULAR_DISCOUNT,
            DisplayStyleDto.FEW_LEFT,
        )
}
