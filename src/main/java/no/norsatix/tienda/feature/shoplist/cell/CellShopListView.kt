/*
 * Draws a pull-to-refresh vertical list whose rows can be an empty-state prompt, shopping lists, a
 * bottom button bar or a load-more cell, each type going to its own composable and any other type
 * drawing nothing. Row events are passed up through onEvent, turned into Navigation.Direction
 * events, or handled here through the view model, which also supplies the refresh state, refresh
 * and deletion. Corner shapes and dividers for shopping-list rows depend on the neighbouring
 * entries in shopList, looked up by index. The load-more cell completes the item's loadMore with
 * Unit when it fires.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.ShopListDetailScreen
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPullToRefresh
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItem
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getListItemBackgroundShape
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.AddToCart
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent.RemoveFromCart
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreen
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenModel
import no.norsatix.tienda.feature.shoplist.events.ShopListDelete
import no.norsatix.tienda.feature.shoplist.events.ShopListEdit
import no.norsatix.tienda.feature.shoplist.model.ShopListBottomButtonsUi
import no.norsatix.tienda.feature.shoplist.showShopListDeleteQuestion
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListViewModel

import org.koin.compose.koinInject

/**
 * The view model is read for its uiState and called for refresh and deleteList; resourceHelper
 * comes from Koin unless a caller passes one.
 */
@Composable
fun CellShopListView(
    viewModel: ShopListViewModel,
    onEvent: (UiEvent) -> Unit,
    shopList: ImmutableList<GenericListItem>,
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Read here during composition because the delete confirmation is opened from a plain event
    // lambda, where LocalContext.current cannot be called.
    val context = LocalContext.current
    // The same fill-max-size modifier goes on both the refresh container and the list, so both
    // take all the available space.
    val listModifier = Modifier.fillMaxSize()

    // isRefreshing is a lambda, so uiState.value is read whenever the indicator asks, and the
    // indicator shows only while that state is UiModel.Loading.
    TiendaPullToRefresh(
        isRefreshing = { viewModel.uiState.value is UiModel.Loading },
        onSwipeToRefresh = { viewModel.refresh() },
        modifier = listModifier,
        content = {
            LazyColumn(
                modifier = listModifier,
            ) {
                // The index is used to look at neighbouring entries; getOrNull returns null
                // outside the list, so the first and last rows count as group edges.
                tiendaItems(shopList) { index, item ->
                    when (item) {
                        is EmptyActionScreenModel -> {
                            // The event from the empty screen is ignored, and its action always
                            // opens the new-list screen with a default ShopListParam and no list
                            // id.
                            EmptyActionScreen(
                                emptyActionScreenModel = item,
                                onEvent = {
                                    onEvent(
                                        Navigation.Direction(
                                            NewShopListScreen(
                                                    ShopListParam(),
                                                    R.string.analytics_screen_shop_new_list,
                                                )
                                        )
                                    )
                                },
                            )
                        }

                        is ShopList -> {
                            // The spacer is added only when the very first row is a shopping list,
                            // so a leading empty-state screen gets no extra space.
                            if (index == 0) {
                                Spacer(Modifier.height(SpacingScale.e))
                            }
                            // Rounded corners only at the start and end of a run of lists
                            val isTopOfGroup = shopList
                                .getOrNull(index - 1) !is ShopList
                            // For [ShopList, ShopList, buttons], row 0 gets top true (index -1
                            // gives null) and bottom false, and row 1 gets top false and bottom
                            // true.
                            val isBottomOfGroup = shopList
                                .getOrNull(index + 1) !is ShopList

                            // Cart events go up unchanged, delete is confirmed and handled here,
                            // edit opens the new-list screen, and any other row event opens the
                            // detail screen in ListMode.PRODUCT.
                            CellKListItem(
                                item,
                                resourceHelper,
                                backgroundShape = getListItemBackgroundShape(
                                    isTopOfGroup,
                                    isBottomOfGroup
                                ),
                                modifier = Modifier.padding(horizontal = SpacingScale.d),
                                onEvent = { event ->
                                    when (event) {
                                        is AddToCart,
                                        is RemoveFromCart,
                                            -> onEvent(event)

                                        is ShopListDelete -> {
                                            // deleteList runs only from the confirmation callback,
                                            // and it captures this row's item.id.
                                            context.showShopListDeleteQuestion {
                                                viewModel
                                                    .deleteList(
                                                        id = item.id
                                                    )
                                            }
                                        }

                                        is ShopListEdit -> {
                                            // Editing uses the same screen as creating a list but
                                            // passes this list's id and title, and logs it under
                                            // the edit analytics resource.
                                            onEvent(
                                                Navigation.Direction(
                                                    NewShopListScreen(
                                                            ShopListParam(
                                                                listId = item.id,
                                                                listName = item.title,
                                                            ),
                                                            R.string.analytics_screen_shop_list_edit
                                                        )
                                                )
                                            )
                                        }

                                        else ->
                                            onEvent(
                                                Navigation.Direction(
                                                    ShopListDetailScreen(
                                                            ShopListParam(
                                                                listId = item.id,
                                                                listName = item.title,
                                                                listMode = ListMode.PRODUCT,
                                                            ),
                                                            R.string.analytics_screen_shop_list_detail,
                                                        )
                                                )
                                            )
                                    }
                                },
                            )
                        }

                        is ShopListBottomButtonsUi -> {
                            // The outer onEvent is passed straight through, so every bottom-button
                            // event goes to the caller without being mapped.
                            ShopListBottomButtons(
                                item,
                                resourceHelper,
                                modifier = Modifier.padding(horizontal = SpacingScale.d),
                                onEvent,
                            )
                        }

                        is BlockItemUi.ListLoadMoreUi -> CellLoadMore(
                            onEvent = { item.loadMore.complete(Unit) },
                        )

                        else -> Unit
                    }

                    // A divider follows a row only when both that row and the next are shopping
                    // lists, so the last list of a run gets none. With three lists in a row,
                    // dividers come after rows 0 and 1.
                    if (shopList.getOrNull(index) is ShopList &&
                        shopList
                            .getOrNull(index + 1) is ShopList
                    ) {
                        // Modifier order matters here. The first background covers the full width,
                        // the horizontal padding then insets what follows, the second background
                        // is painted only inside that inset to match the row padding, and the
                        // start padding moves the line in further.
                        KDivider(
                            Modifier
                                .fillMaxWidth()
                                .background(TiendaTheme.semanticColors.a.a)
                                .padding(horizontal = SpacingScale.d)
                                .background(TiendaTheme.semanticColors.a.b)
                                .padding(start = SpacingScale.e),
                        )
                    }
                }
            }
        },
    )
}
