/*
 * Renders one entry of the products tab by index. Product entries get a swipe-to-delete wrapper
 * around their row, and the two empty-state models get their own cells. Any other entry draws
 * nothing. The instance holds the data, view model and callbacks, and the lazy list calls it as a
 * LazyItemScope extension for each index. The row is chosen from items, while the divider below it
 * is decided by reading listItems at the same index.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.SwipeToDelete
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.shoplist.cell.DinnerEmptyCell
import no.norsatix.tienda.feature.shoplist.cell.ShopListEmptyCell
import no.norsatix.tienda.feature.shoplist.model.EmptyDinnerList
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

// Content of one entry in the products tab list, followed by a divider when the entry is a product.
internal class ShopListProductsTabItems(
    private val items: List<GenericListItem>,
    private val shopListViewModel: ShopListDetailViewModel,
    private val onEvent: (UiEvent) -> Unit,
    private val resourceHelper: ResourceHelper,
    private val imageLoader: ImageLoader,
    private val productDetailSheet: MutableState<ShopListParam?>,
    private val listItems: State<List<GenericListItem?>>,
) {
    /**
     * The index must lie within items, or items[index] throws IndexOutOfBoundsException. The
     * listItems lookup further down tolerates any index.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        when (val itemUi = item) {
            is ProductListItem -> {
                // The remember keys are the view model and the item, so the delete lambda is
                // rebuilt only when either one changes. It removes the product by its id.
                val swipeToDeleteAction = remember(shopListViewModel, itemUi) {
                    { shopListViewModel.removeProduct(itemUi.id) }
                }
                SwipeToDelete(
                    swipeToDeleteAction,
                    {
                        // ProductRowContent is built with the item, the callback and the sheet
                        // state, then invoked at once through the trailing ().
                        ProductRowContent(
                            viewItem = itemUi,
                            onEvent = onEvent,
                            productDetailSheet = productDetailSheet
                        )()
                    }
                )
            }

            is EmptyShopList -> ShopListEmptyCell(
                item = itemUi,
                onClick = onEvent
            )

            is EmptyDinnerList -> DinnerEmptyCell(
                resourceHelper = resourceHelper,
                imageLoader = imageLoader,
                modifier = Modifier.padding(SpacingTokens.medium)
            )

            else -> Unit
        }
        // getOrNull gives null for an out-of-range index, and the safe cast gives null for a
        // non-product. For example, index 3 with a three-element listItems draws no divider, and
        // neither does an empty-list entry.
        if (listItems.value.getOrNull(index) as? ProductListItem != null) {
            KDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = TiendaTheme.semanticColors.background.primary,
                        shape = RectangleShape,
                    )
                    .padding(start = SpacingTokens.medium)
            )
        }
    }
}
