/*
 * Decodable image entry that is backed by either an asset or a recipe.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageItem(
    val asset: Asset?,
    val recipe: Recipe?,
    @SerialName("__typename")
    val typename: String
) {
    /**
     * Returns the asset URL when it is present, otherwise the recipe metadata image, otherwise
     * null.
     */
    val imageURL: String? get() = asset?.url ?: recipe?.metadata?.imageURL
}
