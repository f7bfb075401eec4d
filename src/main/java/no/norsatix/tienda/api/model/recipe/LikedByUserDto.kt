/*
 * Serializable flag for whether the user likes a recipe; decoding falls back to false when the
 * field is missing.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LikedByUserDto(
    @SerialName("is_liked_by_user")
    val isLikedByUser: Boolean = false,
)
