/*
 * Decodes an editorial page through kotlinx.serialization, including its headings, main image,
 * optional call-to-action link and sections.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllEditorialPageDto(
    val title: String,
    val heading: String,
    val ingress: String?,
    @SerialName("main_cta_link")
    val mainCtaLink: Cta?,
    @SerialName("content_type")
    val contentType: ContentType = ContentType.UNKNOWN,
    @SerialName("main_image")
    val mainImage: MainImage,
    val sections: List<EditorialSectionDto>
)
