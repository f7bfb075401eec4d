/*
 * Holds the state of the list-to-dinner import screen: either an empty state with only a heading,
 * or the selectable lists with their button state. ListsToConvert derives its combined item list
 * and its button visibility from its fields when it is constructed.
 */
package no.norsatix.tienda.data.usecase.list

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ShopList

sealed interface ListToDinnerImporterModel {
    data class NoListsToConvert(
        val titleText: String
    ) : ListToDinnerImporterModel

    data class ListsToConvert(
        val lists: ImmutableList<ShopList>,
        val listLoadMore: BlockItemUi.ListLoadMoreUi?,
        val error: AlertItem?,
        val buttonLoading: Boolean,
        val buttonText: String,
        val titleText: String
    ) : ListToDinnerImporterModel {
        /**
         * The load-more item is appended after the lists only when it is non-null. For example, 3
         * lists plus a load-more item give 4 entries.
         */
        val listItems = (lists + listOfNotNull(listLoadMore)).toImmutableList()

        /**
         * The button shows only when at least one Selectable list has isAdded set. Other action
         * types count as unselected, and an empty list gives false.
         */
        val showButton = lists.any { it.actionType.let { action ->
            if (action is ActionType.Selectable) {
                action.isAdded
            } else {
                false
            }
        } }
    }
}
