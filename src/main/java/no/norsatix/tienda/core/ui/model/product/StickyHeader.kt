/*
 * Models a list's sticky headers as a sealed set of GenericListItem variants, each with a title
 * and an AssortmentEvent action. The variants differ in extra data such as group ids, a block
 * image and cart amount flags. imageOrNull unwraps the image from the variants that hold one, so
 * callers need not match on the subtype.
 */
package no.norsatix.tienda.core.ui.model.product

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi

sealed class StickyHeader : GenericListItem {

    abstract override val title: String

    abstract val action: AssortmentEvent

    /** The header's image when it is a group header with an image, otherwise null. */
    fun imageOrNull(): ImageUi? {
        // Both group variants unwrap the same way. A NoImage value fails the safe cast and gives
        // null, and Brand and SearchGroup also give null through else.
        return when (this) {
            is StickyHeader.ProductGroup -> {
                (imageUi as? BlockImageUi.HasImage)?.value
            }
            is StickyHeader.CartGroup -> {
                (imageUi as? BlockImageUi.HasImage)?.value
            }
            else -> null
        }
    }

    data class Brand(
        override val title: String,
        override val requestAccessibilityFocus: Boolean = false,
        override val action: AssortmentEvent,
        val groupId: String
    ) : StickyHeader()

    data class SearchGroup(
        override val title: String,
        override val action: AssortmentEvent,
        override val requestAccessibilityFocus: Boolean = false
    ) : StickyHeader()

    data class ProductGroup(
        override val title: String,
        override val requestAccessibilityFocus: Boolean = false,
        override val action: AssortmentEvent = Nope,
        val imageUi: BlockImageUi = BlockImageUi.NoImage
    ) : StickyHeader()

    /**
     * Every field except title has a default, so a cart header can be built from a title alone,
     * with Nope as its action and no image.
     */
    data class CartGroup(
        override val title: String,
        override val action: AssortmentEvent = Nope,
        override val requestAccessibilityFocus: Boolean = false,
        val groupId: String = "",
        val imageUi: BlockImageUi = BlockImageUi.NoImage,
        val amountInfo: String = "",
        val isProductAmount: Boolean = false,
        val orderDetail: Boolean = false,
    ) : StickyHeader()
}
