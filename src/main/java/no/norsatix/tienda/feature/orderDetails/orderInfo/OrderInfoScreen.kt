/*
 * Shows the information part of an order's details. OrderInfoScreen gets an OrderDetailsViewModel
 * scoped to the hosting activity, asks it to refresh when it holds a different order, and collects
 * its orderInfoFragmentUi state. Once that state has a value, it goes to OrderDetailsView with a
 * callback that forwards UI events to the view model's viewEvents and a content lambda that draws
 * OrderInfo. OrderInfo lays out a toolbar titled from the data and a lazy list of its items.
 */
package no.norsatix.tienda.feature.orderDetails.orderInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.OrderDetailsView
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderInformation
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import org.koin.androidx.compose.koinViewModel

/**
 * Only OrderedInfoItem entries draw a cell, and every other item type in listItems yields an empty
 * slot. A list without such entries shows just the toolbar over an empty list.
 */
@Composable
fun OrderInfo(data: GenericListUi, onBackPressed: () -> Unit) {

    Column(
        Modifier.fillMaxSize(1f).background(TiendaTheme.semanticColors.a.b, RectangleShape)
    ) {

        TiendaToolBarWithBackButton(
            onBackPress = onBackPressed,
            title = data.title
        )

        LazyColumn(contentPadding = PaddingValues(vertical = SpacingScale.g)) {
            tiendaItems(data.listItems.toImmutableList()) { orderItem ->
                when (orderItem) {
                    is OrderDetailsUIItems.OrderedInfoItem -> {
                        CellOrderInformation(orderItem)
                    }

                    else -> { }
                }
            }
        }
    }
}

@Composable
fun OrderInfoScreen(
    orderNumber: String,
    navigator: DestinationsNavigator,
    analyticsScreen: Int = R.string.analytics_screen_order_info,
    ) {
    // The view model is shared with the hosting store owner, if there is one
    val invokeOrderDetailsViewModel = LocalContext.current as? ComponentActivity
    // When the current store owner is not a ComponentActivity, no view model is created, so the screen shows
    // nothing and refreshes never fire.
    val orderDetailsViewModel = invokeOrderDetailsViewModel?.let { storeOwner ->
        koinViewModel<OrderDetailsViewModel>(viewModelStoreOwner = storeOwner)
    }

    // With no view model both values stay null, so the let block further down never runs.
    val orderInfoFragmentLoaded = orderDetailsViewModel?.orderInfoFragmentUi
    val orderInfo = orderInfoFragmentLoaded?.collectAsState()

    // Reload only when the view model holds another order than the one shown here
    val refreshOnOrderId = remember(orderDetailsViewModel, orderNumber) {
        {
            // For example, with receivedOrderID "A" and orderNumber "B" a Refresh("B") event is
            // sent, while with both "B" nothing happens.
            if (orderDetailsViewModel?.receivedOrderID != orderNumber) {
                orderDetailsViewModel?.viewEvents?.tryEmit(OrderDetailsEvents.Refresh(orderNumber))
            }
        }
    }

    // The refresh lambda is handed to the lifecycle observer, which decides when it runs.
    TiendaLifecycleObserver(refreshOnOrderId)

    // Nothing is drawn until the state holds a value. The non-null assertion below holds because a
    // non-null orderInfo can only come from an existing view model.
    orderInfo?.value?.let { orderInfoUiModel ->

        val viewEvents = orderDetailsViewModel!!.viewEvents

        OrderDetailsView(
            orderNumber,
            orderInfoUiModel,
            remember<(com.belretec.messenger.support.UiEvent) -> Unit>(viewEvents) { { viewEvents.tryEmit(it) } },
            {
                // Keyed on navigator so the back callback is recreated only when the navigator
                // changes, not on every recomposition.
                val onBackPressed: () -> Unit = remember(navigator) {
                    { navigator.popBackStack() }
                }
                OrderInfo(data, onBackPressed)
            },
        )
    }
}
