/*
 * Models a product image as a serializable sealed list item: it either carries large and thumbnail
 * URLs or marks that no image exists.
 */
package no.norsatix.tienda.core.ui.model.product

import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.common.ui.model.GenericListItem

@Serializable
public sealed class ImageUi : GenericListItem {

    @Serializable
    public data class HasImageUi(
        val largeUrl: String,
        val thumbnailUrl: String,
    ) : ImageUi()

    @Serializable
    public data object NoImageUi : ImageUi()

    override val title: String? = null
    override val requestAccessibilityFocus: Boolean = false

    // Falls back to the thumbnail when the large URL is empty
    public val largeImageUrl: String
        get() = (this as? HasImageUi)?.largeUrl.takeIf { it?.isNotEmpty() == true }
            ?: (this as? HasImageUi)?.thumbnailUrl ?: ""

    /**
     * NoImageUi gives an empty string here and in largeImageUrl, so callers can read either URL
     * without a type check.
     */
    public val thumbnailImageUrl: String
        get() = (this as? HasImageUi)?.thumbnailUrl ?: ""
}
