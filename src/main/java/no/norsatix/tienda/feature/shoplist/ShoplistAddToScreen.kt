/*
 * Lets the user put the product with productId on or off their shopping lists. The view model,
 * created by Koin with productId, supplies uiState for the loading and failure views and listItems
 * for the rows. A list row sends its list id to selectList, and the load-more row completes that
 * row's loadMore, releasing whatever awaits it. The bottom button and the view model's
 * newListEvent both open the new-list screen through the openNewList lambda, and the toolbar's
 * back calls viewModel.close before popping the screen.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItem
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.feature.shoplist.events.ShopListAdd
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Adds the product to, or removes it from, the user's shopping lists: each list row toggles the
 * product, and a button creates a new list holding it. With no lists at all the new-list screen
 * opens right away.
 */
@Composable
fun ShoplistAddToScreen(
    productId: Int,
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: ShopListAddToViewModel = koinViewModel { parametersOf(productId) },
) {
    val uiState by viewModel.uiState.collectAsState()
    // listItems needs an initial value, so the list is empty until its first emission.
    val listItems by viewModel.listItems.collectAsState(emptyList())
    // The param carries productId, and the analytics screen name is passed along with it; the two
    // nulls leave the navigate call's other options unset.
    val openNewList = {
        navigator.navigate(
            NewShopListScreen(ShopListParam(productId = productId), R.string.analytics_screen_shop_new_list),
            null,
            null,
        )
    }

    SystemUiColors(TiendaTheme.semanticColors.background.primary)

    // Keyed on the view model, so collecting starts once per view model rather than on each
    // recomposition, and it stops when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.newListEvent.collect { openNewList() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        TiendaToolBarWithBackButton(
            onBackPress = {
                viewModel.close()
                navigator.popBackStack()
            },
            title = resourceHelper.getString(R.string.product_add_to_list),
            backgroundColor = TiendaTheme.semanticColors.background.primary,
        )
        // weight(1f) gives the Box all the height the toolbar and button leave, keeping the button
        // at the bottom; inside it, the loading and error views are centered over the list.
        Box(modifier = Modifier.weight(1f)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Only ShopListAdd events from a list row are used; any other event from the row
                // is dropped.
                tiendaItems(listItems) { item ->
                    when (item) {
                        is ShopList -> CellKListItem(
                            listItem = item,
                            resourceHelper = resourceHelper,
                            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                            onEvent = { event ->
                                if (event is ShopListAdd) viewModel.selectList(event.listId)
                            },
                        )

                        is BlockItemUi.ListLoadMoreUi -> CellLoadMore(onEvent = { item.loadMore.complete(Unit) })

                        else -> Unit
                    }
                }
            }
            // Loading and failure are drawn over the list rather than replacing it, so rows
            // already shown stay visible; retry goes to the view model directly.
            when (val state = uiState) {
                is UiModel.Loading -> CellLoading(modifier = Modifier.align(Alignment.Center))
                is UiModel.Failed -> ErrorRetry(
                    message = state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                    resourceHelper = resourceHelper,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { viewModel.retry() },
                )
                else -> Unit
            }
        }
        // Outside the weighted Box, so it always stays below the list.
        TiendaPrimaryButton(
            text = resourceHelper.getString(R.string.shopping_new_list),
            onClick = openNewList,
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.medium),
        )
    }
}
