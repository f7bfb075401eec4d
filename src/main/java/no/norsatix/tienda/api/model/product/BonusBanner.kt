/*
 * Decodes the bonus banner: only description is required, and title and trailing_text default to
 * null.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusBanner(
    val title: String? = null,
    val description: String,
    @SerialName("trailing_text")
    val trailingText: String? = null,
)
