/*
 * Describes the referral page payload, mapping the snake_case JSON keys onto properties alongside
 * the page, terms and sharing texts.
 */
package no.norsatix.tienda.feature.referral.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only options is non-nullable, so a null or absent options list fails decoding.
 */
@Serializable
data class ReferralsDetailsDto(
    @SerialName("page_title") val pageTitle: String?,
    val options: List<ReferralsOptionDto>,
    @SerialName("terms_text") val termsText: String?,
    @SerialName("terms_url") val termsUrl: String?,
    val message: String?,
    val direct: String?,
    val facebook: String?,
    val twitter: String?,
    @SerialName("referral_url") val referralUrl: String?,
    @SerialName("fine_print_text") val finePrintText: String?
)
