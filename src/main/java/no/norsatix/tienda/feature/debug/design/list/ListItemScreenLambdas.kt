/*
 * Builds the composable content blocks of a debug design screen that previews list items: spacers,
 * subheaders, recipe cells, shopping and dinner list cells, and a horizontal block that mixes
 * them. Each val is a LazyItemScope extension, so it can only be invoked from inside a lazy list
 * item. The two that take an Int use it as the item index.
 */
package no.norsatix.tienda.feature.debug.design.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItem
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.block.compose.HorizontalListBlock
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.shoplist.ListMode

/**
 * Because these are vals of an object, each lambda is built once when the object initializes, and
 * the same instance is returned on every read.
 */
internal object ListItemScreenLambdas {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        SubHeader("Recipe list item")
    }

    val lambda3: @Composable LazyItemScope.() -> Unit = {
        CellKListItem(
            model = previewItemRecipe(),
            resourceHelper = previewResourceHelper(),
        )
    }

    val lambda4: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }

    val lambda5: @Composable LazyItemScope.() -> Unit = {
        SubHeader("Shopping list items")
    }

    /**
     * The index sets the name, the position and sharing, and only even indices are shared. Index 0
     * gives "List example 0", shared. Index 1 gives "List example 1", not shared.
     */
    val lambda6: @Composable LazyItemScope.(Int) -> Unit = {
        CellKListItem(
            model = previewItemShopList(
                name = "List example $it",
                position = it,
                isShared = it % 2 == 0,
            ),
            resourceHelper = previewResourceHelper(),
        )

        if (it < 6) {
            // A divider follows only items whose index is below 6, so an item at index 6 or higher
            // ends without one.
            Divider()
        }
    }

    val lambda7: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }

    val lambda8: @Composable LazyItemScope.() -> Unit = {
        SubHeader("Dinner list items")
    }

    /**
     * Follows the same index pattern as lambda6, but with ListMode.DINNER and "Dinner example"
     * names.
     */
    val lambda9: @Composable LazyItemScope.(Int) -> Unit = {
        CellKListItem(
            model = previewItemShopList(
                name = "Dinner example $it",
                position = it,
                listMode = ListMode.DINNER,
                isShared = it % 2 == 0,
            ),
            resourceHelper = previewResourceHelper(),
        )

        if (it < 6) {
            Divider()
        }
    }

    val lambda10: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }

    /**
     * Puts one recipe and one list of each mode into a single horizontal block. The list items use
     * a constant position 6 with no sharing and no selection, instead of values derived from an
     * index.
     */
    val lambda11: @Composable LazyItemScope.() -> Unit = {
        HorizontalListBlock(
            blockItemUi = BlockItemUi.HorizontalListBlockUi(
                id = "id",
                title = "Horizontal scroll",
                items = listOf(
                    previewItemRecipe(false),
                    previewItemShopList(
                        name = "List example",
                        position = 6,
                        isShared = false,
                        isSelected = false,
                    ),
                    previewItemShopList(
                        name = "Dinner example",
                        position = 6,
                        listMode = ListMode.DINNER,
                        isShared = false,
                        isSelected = false,
                    ),
                ),
                isHeaderExpanded = false,
            ),
        )
    }

    val lambda12: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
    }

    val lambda13: @Composable LazyItemScope.() -> Unit = {
        SubHeader("List of List items in card")
    }
}
