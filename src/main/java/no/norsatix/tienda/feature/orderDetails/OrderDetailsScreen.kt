/*
 * Renders the order details screen by handing the order number, UI state and event callback to
 * OrderDetailsView and supplying a Scaffold as its content. Inside, a toolbar with a back button
 * and an options button sits above one LazyColumn. The list holds the order summary cell, then one
 * cell per entry of data.listItems chosen by its runtime type with a divider after each, then the
 * bonus card when there is one. Every cell forwards user input through the same onEvent callback.
 * The caller-owned listState both scrolls the list and, through isTitleVisible, decides whether
 * the toolbar shows the order status as its title.
 */
package no.norsatix.tienda.feature.orderDetails

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.isTitleVisible
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellMultipleExtraLineItem
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.SpacerItem
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.cart.ui.cell.CellCartBonusCard
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsMakeChanges
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsPrimaryAction
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderDetailsSectionLink
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderSummaryDetails
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProduct
import no.norsatix.tienda.feature.orderDetails.model.OrderDetails
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsMakeChanges
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsSectionLink
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems

/**
 * The caller owns listState and snackbarHostState, so scroll position and queued snackbars last as
 * long as the caller keeps those objects. onBackPress is wired only to the toolbar's back button,
 * and every other interaction on the screen goes out through onEvent.
 */
@Composable
fun OrderDetailsScreen(
    orderNumber: String,
    snackbarHostState: SnackbarHostState,
    state: UiModel<OrderDetails>,
    listState: LazyListState,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
    onBackPress: () -> Unit,
) {
    // Measured heights of the toolbar and the order summary cell
    var toolbarHeight by remember { mutableIntStateOf(0) }
    // Both values start at 0 and change only when the onSizeChanged modifiers on the toolbar and
    // the summary cell report a new pixel height. Being mutable state, each write can recompose
    // anything that reads them.
    var orderSummaryHeight by remember { mutableIntStateOf(0) }

    // Delegated from a State derived from the list's scroll position, so this composable
    // recomposes when the value flips; the toolbar shows the status title only while it is true.
    val titleVisible by listState.isTitleVisible()

    // Same primary background as the toolbar and the Scaffold container, so the system bars match
    // the screen.
    SystemUiColors(TiendaTheme.semanticColors.background.primary)

    // The content lambda reads `data`, which this function does not declare, so it resolves
    // against the receiver that OrderDetailsView gives the lambda.
    OrderDetailsView(
        orderNumber = orderNumber,
        state = state,
        onEvent = onEvent,
        content = {
            Scaffold(
                topBar = {
                    TiendaToolBarWithBackButton(
                        onBackPress = onBackPress,
                        modifier = Modifier.onSizeChanged { toolbarHeight = it.height },
                        title = data.orderSummary.status,
                        titleVisible = titleVisible,
                        backgroundColor = TiendaTheme.semanticColors.background.primary,
                        elevation = 0.dp,
                    ) {
                        // Opening the options sheet is sent as an event rather than handled here,
                        // so the sheet's visibility is decided by whoever handles onEvent.
                        IconButton(onClick = { onEvent(OrderDetailsEvents.OpenOptionsBottomSheet) }) {
                            // The content description reuses the options sheet title string, so
                            // screen readers announce the button by the sheet it opens.
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_more_options),
                                contentDescription = resourceHelper.getString(R.string.order_details_options_sheet_title),
                                tint = TiendaTheme.semanticColors.icon.primary,
                            )
                        }
                    }
                },
                snackbarHost = { TiendaSnackBarHost(snackbarHostState) },
                containerColor = TiendaTheme.semanticColors.background.primary,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { innerPadding ->
                LazyColumn(
                    modifier = Modifier.padding(innerPadding),
                    state = listState,
                ) {
                    // The summary is its own item ahead of listItems, so the index that
                    // tiendaItems passes below counts from 0 at the first list entry, not at the
                    // summary.
                    item {
                        CellOrderSummaryDetails(
                            orderSummary = data.orderSummary,
                            modifier = Modifier.onSizeChanged { orderSummaryHeight = it.height },
                            helper = resourceHelper,
                            onEvent = onEvent,
                        )
                    }

                    // Converted to a List because tiendaItems hands each entry out with its
                    // position; with three entries, for example, the indexes are 0, 1 and 2.
                    val listItems = data.listItems.toList()

                    // Each entry is matched by runtime type. An entry of a type not listed below
                    // draws no cell but still gets the divider that follows the when.
                    tiendaItems(listItems) { index, item ->
                        when (item) {
                            is OrderDetailsSectionLink -> {
                                // Link and product cells get no padding here, so any inset they
                                // have comes from the cells themselves.
                                CellOrderDetailsSectionLink(
                                    item = item,
                                    imageLoader = imageLoader,
                                    events = onEvent,
                                )
                            }

                            is OrderDetailsUIItems.OrderedProductItem -> {
                                CellOrderedProduct(
                                    orderedProduct = item,
                                    resourceHelper = resourceHelper,
                                    onEvent = onEvent,
                                )
                            }

                            is SpacerItem -> {
                                // The gap size comes from the item, so spacing between sections is
                                // set by whoever builds listItems.
                                CellSpacer(height = item.height)
                            }

                            is OrderDetailsUIItems.OrderDetailsAlert -> {
                                // Alerts are inset with large horizontal and small vertical
                                // spacing, unlike the link and product cells above.
                                KCallOut(
                                    alertItem = item.alertItem,
                                    resourceHelper = resourceHelper,
                                    onEvent = onEvent,
                                    modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.small),
                                )
                            }

                            is StickyHeader -> {
                                // Header clicks are passed straight to onEvent as the onClick
                                // handler.
                                KSectionHeader(
                                    item = item,
                                    modifier = Modifier.padding(vertical = Spacing.small),
                                    onClick = onEvent,
                                )
                            }

                            is OrderDetailsUIItems.OrderedExtraLineItem -> {
                                CellMultipleExtraLineItem(
                                    extraLineGroup = item,
                                    onEvent = onEvent,
                                )
                            }

                            is OrderDetailsAction -> {
                                // The primary action and make-changes cells share the same xLarge
                                // horizontal and large vertical padding, so keep the two in step
                                // when changing either.
                                CellOrderDetailsPrimaryAction(
                                    primaryAction = item,
                                    modifier =
                                    Modifier.padding(
                                        horizontal = Spacing.xLarge,
                                        vertical = Spacing.large,
                                    ),
                                    onEvent = onEvent,
                                )
                            }

                            is OrderDetailsMakeChanges -> {
                                CellOrderDetailsMakeChanges(
                                    menuItems = item.menuItems,
                                    resourceHelper = resourceHelper,
                                    modifier =
                                    Modifier.padding(
                                        horizontal = Spacing.xLarge,
                                        vertical = Spacing.large,
                                    ),
                                    onEvent = onEvent,
                                )
                            }
                        }
                        // The divider receives the full list and the current index, so what it
                        // draws can depend on neighbouring entries. It is emitted inside the same
                        // list item as the cell above it.
                        OrderListDivider(data.listItems.toList(), index)
                    }

                    // This item is always added, even when data.bonus is null. In that case it
                    // emits nothing and the list ends with an empty item.
                    item {
                        data.bonus?.let {
                            CellCartBonusCard(
                                model = it,
                                modifier = Modifier.padding(top = Spacing.xSmall, bottom = Spacing.xLarge),
                            )
                        }
                    }
                }
            }
        },
        helper = resourceHelper,
    )
}
