/*
 * Shows a product search screen for a shopping list, backed by a view model that Koin creates with
 * the list id and mode from the navigation parameter. The view model's uiState and listItems flows
 * feed a toolbar-and-list scaffold. The search bar sends each query to model.search, and the
 * resulting items render as product rows, headers or a load-more cell. Loading and failure from
 * uiState go to the scaffold as separate flags, while the list content always comes from
 * listItems.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.SearchBarType
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.shoplist.model.ShopListHeader
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListSearchViewModel

/**
 * Helper and model default to Koin-provided instances; the model is built with param.listId and
 * param.listMode, so the navigation parameter decides which list is searched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShopListSearchScreen(
    param: ShopListParam,
    navigator: DestinationsNavigator,
    helper: ResourceHelper = koinInject(),
    model: ShopListSearchViewModel = koinViewModel { parametersOf(param.listId, param.listMode) },
) {
    // Product row events go through this handler; the empty onEvent lambda means the screen adds
    // no reaction of its own.
    val eventHandler = listEventHandler(
        navigator = navigator,
        onEvent = {},
    )

    val uiState by model.uiState.collectAsState()
    // Until the first emission the list renders as empty, because emptyList() is the initial
    // value.
    val listItems by model.listItems.collectAsState(emptyList())
    // Only the Loading state counts as loading; Failed and every other state leave this false.
    val isLoading = uiState is UiModel.Loading
    // Holds the error text or null. A Failed state yields its message, or the retry accessibility
    // string when the message is null; any other state yields null, which the scaffold gets as
    // errorState.
    val isError = (uiState as? UiModel.Failed<List<GenericListItem>>)?.let { it.message ?: helper.getString(R.string.accessibility_retry) }

    // The title lambda is remembered per helper, so recomposition reuses it until the helper
    // instance changes.
    ComposeToolbarListBase(
        toolbarTitle = remember(helper) { { helper.getString(R.string.shopping_search_title) } },
        listContent = {
            listItems.toList().let { items ->
                tiendaItems(items) { index, item ->
                    when (item) {
                        is ProductListItem -> ProductRowView(
                            productItem = item,
                            onEvent = { eventHandler(it) },
                        )
                        is ShopListHeader -> Text(
                            item.title,
                            modifier = Modifier.padding(SpacingTokens.horizontalPadding),
                            style = TiendaTheme.typography.titleMedium,
                        )
                        is BlockItemUi.ListLoadMoreUi -> CellLoadMore(onEvent = { item.loadMore.complete(Unit) })
                        else -> Unit
                    }
                    // Divider only between two consecutive products
                    if (listItems.getOrNull(index) is ProductListItem && listItems.getOrNull(index + 1) is ProductListItem) {
                        // Drawn under the item at index only when the next item is also a product.
                        // For example, with product, product, header, only the first product gets
                        // a divider. No divider appears before a header, after a header, or after
                        // the last item. The start padding insets the line from the left edge.
                        KDivider(
                            Modifier
                                .background(TiendaTheme.semanticColors.background.primary, RectangleShape)
                                .fillMaxWidth()
                                .padding(start = SpacingTokens.horizontalPadding)
                        )
                    }
                }
            }
        },
        destinationsNavigator = navigator,
        resourceHelper = helper,
        toolbarContent = {
            val placeholder = helper.getString(R.string.products_search_placeholder)
            val localeCode = helper.locale.toLanguageTag()
            val onQueryChanged = remember(model) { { text: String, _: Boolean -> model.search(text) } }

            TiendaSearchBar(
                hint = placeholder,
                language = localeCode,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.horizontalPadding, vertical = SpacingTokens.verticalPadding),
                type = SearchBarType.Search,
                onNextKeyAndInputChange = onQueryChanged,
            )
            KDivider(Modifier.padding(bottom = SpacingTokens.dividerSpacing))
        },
        isLoading = isLoading,
        errorState = isError,
    )
}
