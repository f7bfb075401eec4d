/*
 * Shows the order list, switching the whole screen between content, a spinner, an error with retry
 * and an empty state according to the UiModel variant. OrderListScreen collects the view model's
 * state and sends user events to its viewEvents, passing them through listEventHandler together
 * with the navigator. OrderListWithEvents only draws the state and callbacks it is given, so it
 * needs no view model. Retry sends OrdersListingEvents.RetryOrders through the same onEvent
 * callback that list items use.
 */
package no.norsatix.tienda.feature.orders

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orders.cell.OrdersEmptyState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun OrderListScreen(
    navigator: DestinationsNavigator,
    @StringRes titleRes: Int = R.string.analytics_screen_order_list,
    model: OrdersListViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject()
) {
    // Recomposes this screen each time the view model publishes a new state.
    val uiState by model.uiState.collectAsState()
    // Keyed on model, so the same lambda instance is kept across recompositions and a new one is
    // made only when the view model changes.
    val onEvent: (AssortmentEvent) -> Unit = remember(model) {
        {
            // tryEmit does not suspend, so it can run inside a plain click callback with no
            // coroutine scope.
            model.viewEvents.tryEmit(it)
        }
    }
    OrderListWithEvents(
        onBackPressed = remember(navigator) {
            {
                // Back navigation goes straight to the navigator and does not pass through the
                // view model.
                navigator.popBackStack()
            }
        },
        uiState,
        onEvent = listEventHandler(navigator, onEvent = onEvent),
        resourceHelper = helper
    )

}

@Composable
fun OrderListWithEvents(
    onBackPressed: () -> Unit,
    uiState: UiModel<GenericListUi>,
    onEvent: (AssortmentEvent) -> Unit,
    resourceHelper: ResourceHelper
) {
    // Runs on every state, so the status bar colour is set before any branch is drawn.
    SystemUiColors(
        statusBarColor = TiendaTheme.semanticColors.background.secondary
    )
    when (uiState) {
        is UiModel.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(TiendaTheme.semanticColors.background.primary),
                verticalArrangement = Arrangement.Top
            ) {
                TiendaToolBarWithBackButton(
                    onBackPress = onBackPressed,
                    title = uiState.data.title
                )
                // The list items are made immutable before they reach OrderList.
                OrderListContent(uiState.data.listItems.toImmutableList(), onEvent)
            }
        }

        is UiModel.Loading -> {
            CircularProgressLoading(Modifier.fillMaxSize())
        }

        is UiModel.Failed -> {
            // onRetry is remembered on onEvent, so the callback changes only when the event
            // handler does.
            ErrorRetry(
                message = "",
                resourceHelper = resourceHelper,
                modifier = Modifier.fillMaxSize(),
                onRetry = remember(onEvent) {
                    {
                        onEvent.invoke(OrdersListingEvents.RetryOrders)
                    }
                }
            )
        }

        is UiModel.Empty -> {
            // This branch draws no toolbar, so the empty state is given the back callback and the
            // full state instead.
            OrdersEmptyState(onBackPressed = onBackPressed, uiState)
        }
        is UiModel.Other -> {
            // Nothing is shown for this state
        }
    }
}


/**
 * Forwards the immutable items and the click handler to OrderList without changing either.
 */
@Composable
fun OrderListContent(listItems: ImmutableList<GenericListItem>, onClick: (AssortmentEvent) -> Unit) {
    OrderList(listItems, onClick)
}
