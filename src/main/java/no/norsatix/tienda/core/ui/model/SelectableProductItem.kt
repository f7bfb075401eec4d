/*
 * A list item pairing a product list item with its selection state, keyed by list and product ids.
 * Equality and hashing cover every constructor property, including the two private ones, so
 * changing any of them, such as flipping isSelected, makes the item unequal to its earlier copy.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem

class SelectableProductItem(
    private val listId: Int,
    val productId: Int,
    override val title: String,
    val productItem: ProductListItem,
    val isSelected: Boolean? = null,
    private val canChangeSelection: Boolean = true,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {

    override fun toString(): String {
        return "SelectableProductItem(" +
            "listId=$listId, " +
            "productId=$productId, " +
            "title=$title, " +
            "productItem=$productItem, " +
            "isSelected=$isSelected, " +
            "canChangeSelection=$canChangeSelection, " +
            "requestAccessibilityFocus=$requestAccessibilityFocus" +
            ")"
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableProductItem) return false

        if (listId != other.listId) return false
        if (productId != other.productId) return false
        if (title != other.title) return false
        if (productItem != other.productItem) return false
        if (isSelected != other.isSelected) return false
        if (canChangeSelection != other.canChangeSelection) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw listId and folds in productId, so listId 1 and productId 2 give 31 *
        // 1 + 2 = 33 before the remaining fields are mixed in.
        var result = listId
        result = 31 * result + productId
        result = 31 * result + title.hashCode()
        result = 31 * result + productItem.hashCode()
        // A null isSelected contributes 0, apart from true (1231) and false (1237), so the three
        // selection states hash differently.
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        result = 31 * result + (canChangeSelection.hashCode())
        result = 31 * result + (requestAccessibilityFocus.hashCode())
        return result
    }
}
