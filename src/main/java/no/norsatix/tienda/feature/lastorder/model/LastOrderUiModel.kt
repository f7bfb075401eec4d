/*
 * Holds a title and an immutable list of GenericListItem rows. The nested types are the row kinds:
 * divider, group heading, grouped content, order-again entry and footer. Each one implements the
 * shared title and accessibility-focus fields, so code reading the list can tell rows apart by
 * type.
 */
package no.norsatix.tienda.feature.lastorder.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi

data class LastOrderUiModel(
    val title: String,
    val items: ImmutableList<GenericListItem>,
) {
    /**
     * As a data object this is a single shared instance with a null title, and it never asks for
     * focus.
     */
    data object Divider : GenericListItem {
        override val title: String? = null
        override val requestAccessibilityFocus = false
    }

    /**
     * Carries its own list of items, so rows can nest inside rows.
     */
    data class GroupContent(
        val items: ImmutableList<GenericListItem>,
        override val title: String? = null,
        override val requestAccessibilityFocus: Boolean = false,
    ) : GenericListItem

    data class GroupTitle(
        override val title: String?,
        override val requestAccessibilityFocus: Boolean = false,
    ) : GenericListItem

    data class OrderAgain(
        val orderNumber: String,
        override val title: String,
        val button: BlockButtonUi,
        override val requestAccessibilityFocus: Boolean = false,
    ) : GenericListItem {
        enum class AddingState {
            None,
            Loading,
            Added,
        }
    }

    data class Footer(
        override val title: String,
        val actions: List<BlockButtonUi.ActionButton>,
        override val requestAccessibilityFocus: Boolean = false,
    ) : GenericListItem
}
