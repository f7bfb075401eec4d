/*
 * Screen state for the dinner builder: a title, mixed list rows, button blocks, the total price as
 * text, a product count and the search bar state.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class DinnerBuilderUiModel(
    val title: String,
    val listItems: ImmutableList<GenericListItem>,
    val buttons: ImmutableList<BlockItemUi.ButtonUi>,
    val totalPrice: String,
    val numberProducts: Int,
    val searchBarUi: SearchBarUi,
)
