/*
 * Maps one product offered as a replacement reservation from snake_case JSON keys;
 * ReplacementReservationDto holds a list of these.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductImageDto

/**
 * No property has a default, so each key must be present when decoding. Only productImage may be
 * JSON null, and other origin countries come as one string rather than a list.
 */
@Serializable
data class ReplacementReservationOptionDto(
    @SerialName("product_id")
    val productId: Int,
    @SerialName("product_name")
    val productName: String,
    @SerialName("product_image")
    val productImage: List<ProductImageDto>?,
    @SerialName("country_of_origin")
    val countryOfOrigin: String,
    @SerialName("other_possible_origin_countries")
    val otherPossibleOriginCountries: String,
    @SerialName("has_replacement_reservation")
    val hasReplacementReservation: Boolean,
)
