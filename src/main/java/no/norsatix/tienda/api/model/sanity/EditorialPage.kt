/*
 * Decodes an editorial page, mapping the JSON keys main_image and __typename onto Kotlin
 * properties.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when slug or typename is absent.
 */
@Serializable
data class EditorialPage(
    val title: String? = null,
    val slug: Slug,
    @SerialName("main_image")
    val mainImage: MainImage? = null,
    @SerialName("__typename")
    val typename: String
)
