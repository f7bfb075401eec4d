/*
 * Shows the dinners from the user's earlier orders. OrderedDinnersScreen gets the view model and
 * resource helper from Koin, turns the view model's uiState into Compose state, and passes it to
 * OrderedDinnersContent with a back action and a row event handler. OrderedDinnersContent draws
 * the toolbar, then a failure or first-load view, and then a lazy list whenever the model carries
 * data, with each row's layout chosen by the row's type. Row taps go back through listEventHandler
 * into the view model's viewEvents, and the list is rebuilt each time uiState emits.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCard
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderHeader
import no.norsatix.tienda.feature.recipe.orderedDinners.model.OrderedDinnersModel
import no.norsatix.tienda.feature.recipe.orderedDinners.ui.OrderHeaderCell
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * The dinners of the user's earlier orders: one header per order, then that order's dinners as
 * cards, and a load-more row while more orders are left. Written from its destination
 * (OrderedDinnersScreen), OrderedDinnersViewModel and the rows OrderedDinnersMapper makes.
 */
@Composable
fun OrderedDinnersScreen(
    navigator: DestinationsNavigator,
    viewModel: OrderedDinnersViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    SystemUiColors()

    // The handler is built on the navigator, and its lambda passes events on to viewEvents with
    // tryEmit; tryEmit is not a suspend call, so it can run straight from a click callback.
    val listEvents = listEventHandler(navigator) { viewModel.viewEvents.tryEmit(it) }
    val uiState by viewModel.uiState.collectAsState()

    OrderedDinnersContent(
        uiState = uiState,
        resourceHelper = resourceHelper,
        onBack = { navigator.popBackStack() },
        onEvent = listEvents,
    )
}

/**
 * Holds no state of its own: what it draws comes only from uiState, and every action leaves
 * through onBack or onEvent.
 */
@Composable
private fun OrderedDinnersContent(
    uiState: UiModel<OrderedDinnersModel>,
    resourceHelper: ResourceHelper,
    onBack: () -> Unit,
    onEvent: (UiEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBack,
                title = resourceHelper.getString(R.string.dinners_ordered_dinners_page_heading),
                backgroundColor = TiendaTheme.semanticColors.background.primary,
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
    ) { padding ->
        when (uiState) {
            is UiModel.Failed -> Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Retry goes out through onEvent like any row event, so the view model handles the
                // reload; a null message falls back to the generic failure string.
                ErrorRetry(
                    uiState.message ?: resourceHelper.getString(R.string.component_failed),
                    resourceHelper,
                    onRetry = { onEvent(Retry) },
                )
            }

            // Paging keeps the loaded orders on screen; only the first load shows the spinner
            is UiModel.Loading -> if (uiState.data == null) {
                CellLoading(Modifier.fillMaxSize().padding(padding))
            }

            else -> {}
        }

        // Any state that carries data draws the list, so a Loading with data keeps the earlier
        // orders visible while the next page loads; with no data the content ends here, after the
        // error or spinner above.
        val items = uiState.data?.items ?: return@Scaffold
        LazyColumn(contentPadding = padding) {
            // A row of any other type draws nothing and is only logged with its itemId, so a new
            // row type needs its own branch here to appear.
            tiendaItems(items) { item ->
                when (item) {
                    is OrderHeader -> OrderHeaderCell(item)

                    is KolibriListItem -> KListItemInCard(
                        item,
                        resourceHelper,
                        PaddingValues(start = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.c),
                        onEvent,
                    )

                    is BlockItemUi.ListLoadMoreUi -> CellLoadMore(path = item.url, onEvent = onEvent)

                    else -> Timber.e("List item not implemented: ${item.itemId}")
                }
            }
        }
    }
}
