/*
 * Builds the last-order list from the UiModel of a view model that Koin creates with the order
 * number as its parameter. A failed state shows a single error item with retry, and every other
 * state, loading included, draws whatever data it holds. Accordion items wrap their child rows,
 * and every row goes through one dispatcher that picks a component by model type. User actions go
 * to the handler that listEventHandler builds from the navigator and the view model's viewEvents.
 */
package no.norsatix.tienda.feature.lastorder

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.SpacerItem
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel
import no.norsatix.tienda.feature.lastorder.ui.LastOrderFooter
import no.norsatix.tienda.feature.lastorder.ui.LastOrderGroupContent
import no.norsatix.tienda.feature.lastorder.ui.OrderAgainCard
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Reorder the last order: the order's products grouped in accordions (categories, recipes,
 * lists), an order-again card that puts the whole order in the cart, and a footer with what to do
 * next. screenName is the analytics name of the screen.
 */
@Composable
fun LastOrderScreen(
    orderNumber: String,
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_use_last_order,
    viewModel: LastOrderViewModel = koinViewModel(parameters = { parametersOf(orderNumber) }),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // Each new state from the view model recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val onEvent = listEventHandler(
        navigator = navigator,
        onEvent = { viewModel.viewEvents.tryEmit(it) },
    )
    // The title reads the current data, so it stays empty until data arrives. isLoading is true
    // only for UiModel.Loading, and the base's retry sends the same Retry event as the error item.
    ComposeToolbarListBase(
        toolbarTitle = { uiState.data?.title.orEmpty() },
        destinationsNavigator = navigator,
        resourceHelper = resourceHelper,
        isLoading = uiState is UiModel.Loading,
        onErrorRetry = { onEvent(Retry) },
        listContent = {
            when (val state = uiState) {
                is UiModel.Failed -> item {
                    // A failure without its own message falls back to the generic error title.
                    ErrorRetry(
                        message = state.message ?: resourceHelper.getString(R.string.common_error_dialog_title),
                        resourceHelper = resourceHelper,
                        onRetry = { onEvent(Retry) },
                    )
                }

                else -> lastOrderItems(state.data?.items.orEmpty(), resourceHelper, imageLoader, onEvent)
            }
        },
    )
}

private fun LazyListScope.lastOrderItems(
    items: List<GenericListItem>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Each top-level item is one lazy entry, so an accordion and all its children are composed and
    // scrolled as one unit.
    items(items) { item ->
        when (item) {
            is KAccordionItem -> KAccordion(
                item = item,
                imageLoader = imageLoader,
                onToggle = { onEvent(AccordionExpanding(item)) },
            ) {
                Column {
                    // Children that are not GenericListItem are skipped. The rest reuse the row
                    // dispatcher, which has no accordion case, so an accordion nested inside an
                    // accordion draws nothing.
                    item.content.filterIsInstance<GenericListItem>().forEach { content ->
                        LastOrderItem(content, resourceHelper, imageLoader, onEvent)
                    }
                }
            }

            else -> LastOrderItem(item, resourceHelper, imageLoader, onEvent)
        }
    }
}

@Composable
private fun LastOrderItem(
    item: GenericListItem,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Any type without a branch here falls to else and draws nothing.
    when (item) {
        is LastOrderUiModel.Divider -> KDivider()
        is LastOrderUiModel.GroupTitle -> Text(
            text = item.title.orEmpty(),
            modifier = Modifier.padding(horizontal = SpacingTokens.c),
            style = TiendaTheme.typography.title,
        )

        is LastOrderUiModel.GroupContent -> Column {
            // The Column stacks whatever the group content emits vertically.
            LastOrderGroupContent(item, resourceHelper, imageLoader, onEvent)
        }

        is LastOrderUiModel.OrderAgain -> OrderAgainCard(item, onEvent)
        is LastOrderUiModel.Footer -> LastOrderFooter(item, resourceHelper, onEvent)
        is SpacerItem -> CellSpacer(item.height)
        else -> Unit
    }
}
