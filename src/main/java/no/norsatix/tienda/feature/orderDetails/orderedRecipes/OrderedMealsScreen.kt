/*
 * Shows the meals and recipes of one order by reading state from OrderDetailsViewModel and
 * forwarding user events back to it. OrderedMealsScreen resolves the view model, collects its
 * recipesFragmentUi state and asks for a refresh on resume when a different order is loaded. It
 * wraps the list in OrderDetailsView. OrderedMeals draws a toolbar above a lazy list and picks a
 * tile for each item by its type.
 */
package no.norsatix.tienda.feature.orderDetails.orderedRecipes

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.OrderDetailsView
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.shoplist.cell.OrderedDinnerList

import org.koin.androidx.compose.koinViewModel

@Composable
fun OrderedMealsScreen(
    orderNumber: String,
    navigator: DestinationsNavigator,
    @StringRes analyticsScreenName: Int = R.string.analytics_screen_ordered_recipes,
) {

    // The view model is resolved from the hosting activity's store
    val viewModel = (LocalContext.current as? ComponentActivity)?.let {
        // Because the activity is the owner, other screens that resolve OrderDetailsViewModel with
        // the same activity receive this same instance. When the context is not a
        // ComponentActivity, viewModel is null and the screen renders nothing.
        koinViewModel<OrderDetailsViewModel>(viewModelStoreOwner = it)
    }
    val uiState = viewModel?.recipesFragmentUi?.collectAsStateWithLifecycle()

    // Events from the list are handled with the navigator. Those passed to the lambda go to
    // viewEvents through the non-suspending tryEmit, and its result is ignored.
    val listEvents = listEventHandler(navigator = navigator) {
        viewModel?.viewEvents?.tryEmit(it)
    }

    TiendaLifecycleObserver(
        onResume = {
            // Only refresh when the loaded order differs from the requested one
            if (viewModel?.receivedOrderID != orderNumber) {
                // For example, resuming with orderNumber "A" while receivedOrderID is "B" or null
                // sends Refresh("A"). When it already holds "A", nothing is reloaded.
                listEvents.invoke(
                    OrderDetailsEvents.Refresh(orderId = orderNumber)
                )
            }
        }
    )

    // uiState is null whenever viewModel is, so this block runs only with a view model present,
    // and the viewModel!! below cannot throw.
    uiState?.value?.let {
        OrderDetailsView(
            orderNumber = orderNumber,
            state = it,
            onEvent = viewModel!!.viewEvents::tryEmit,
            content = {
                OrderedMeals(
                    data = data,
                    { navigator.popBackStack() },
                    listEvents
                )
            },
        )
    }
}

@Composable
fun OrderedMeals(data: GenericListUi, onBackPressed: () -> Unit, onEvent: (UiEvent) -> Unit) {
    // The column fills the width and paints the theme's parent background behind both the toolbar
    // and the list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TiendaTheme.semanticColors.parentColor.background,
                shape = RectangleShape
            )
    ) {
        TiendaToolBarWithBackButton(onBackPress = onBackPressed, title = data.title)
        LazyColumn(
            contentPadding = PaddingValues(SpacingScale.e)
        ) {
            // The index from itemsIndexed is unused. Each item is matched only by its subtype.
            itemsIndexed(data.listItems.toList()) { _, item ->
                when (item) {
                    is OrderDetailsUIItems.OrderedRecipeItem -> {
                        KRecipeTile(
                            item = item.item,
                            onEvent = onEvent
                        )
                    }
                    is OrderDetailsUIItems.OrderedDinnerItem -> {
                        OrderedDinnerList(shopList = item.item, onEvent = onEvent)
                    }
                    else -> {}
                }
                // The spacer is added after every item, including unmatched types that draw
                // nothing, so each one still leaves a gap of SpacingScale.e.
                Spacer(modifier = Modifier.height(SpacingScale.e))
            }
        }
    }
}
