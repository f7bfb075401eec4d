/*
 * Shows the ordered products of one order so the user can pick items for a complaint.
 * SelectComplaintItemsScreen gets its dependencies from Koin, collects the view model's UI state
 * and dialog flow, and sends UI events through listEventHandler with the navigator before they
 * reach viewModel.viewEvents. It then passes everything to SelectProductsForComplaintList. That
 * function hands the state to OrderDetailsView together with a content lambda, which draws a
 * Scaffold with a toolbar, a bottom bar and a LazyColumn. Product items become product cells,
 * StickyHeader items become section headers, and any other item type draws nothing.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.OrderDetailsView
import no.norsatix.tienda.feature.orderDetails.OrderListDivider
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderedProduct
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Every dependency has a Koin default, so callers and previews can pass their own ResourceHelper,
 * ImageLoader or view model instead.
 */
@Composable
fun SelectComplaintItemsScreen(
    navigator: DestinationsNavigator,
    isEnabled: Boolean = true,
    @StringRes title: Int = R.string.analytics_screen_order_complaint_items,
    resourceHelper: ResourceHelper = get(),
    imageLoader: ImageLoader = get(),
    viewModel: SelectComplaintItemsViewModel = getViewModel()
) {

    // Reading state through collectAsState makes the screen recompose each time uiState emits a
    // new value.
    val state by viewModel.uiState.collectAsState()
    // tryEmit does not suspend, so it can be called from this plain callback, and the same handler
    // is shared by the dialog, toolbar, bottom bar and rows.
    val onEvent = listEventHandler(navigator) { event ->
        viewModel.viewEvents.tryEmit(event)
    }

    // A dialog is drawn only when the current value's model is non-null, and
    // ComplaintDialog.NoDialog is the value used until dialogFlow first emits.
    viewModel.dialogFlow.collectAsState(initial = ComplaintDialog.NoDialog).value.model?.let { dialog ->
        TiendaAlertDialog(dialog, resourceHelper, onEvent)
    }

    // The system bars use the same semantic colour as the toolbar and the Scaffold container, so
    // the bars blend with the screen.
    SystemUiColors(TiendaTheme.semanticColors.a.b)
    // The back arrow pops the navigator's back stack, and the order number comes straight from the
    // view model.
    SelectProductsForComplaintList(
        orderNumber = viewModel.getReceivedOrderID(),
        state = state,
        imageLoader = imageLoader,
        resourceHelper = resourceHelper,
        onEvent = onEvent,
        onBackPress = { navigator.popBackStack() },
    )
}

@Composable
fun SelectProductsForComplaintList(
    orderNumber: String,
    state: UiModel<List<GenericListItem>>,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
    onBackPress: () -> Unit
) {
    // OrderDetailsView takes the state and the event handler, and it runs the content lambda with
    // a receiver whose data supplies the list rows.
    OrderDetailsView(
        orderNumber,
        state,
        onEvent,
        {
            // With contentWindowInsets set to zero, the padding passed to the content comes from
            // the top and bottom bars, and no system insets are added.
            Scaffold(
                topBar = {
                    TiendaToolBarWithBackButton(
                        onBackPress,
                        title = resourceHelper.getString(R.string.order_complaints_label_select_items),
                        backgroundColor = TiendaTheme.semanticColors.a.b
                    )
                },
                bottomBar = {
                    ComplaintsBottomBar(resourceHelper, onEvent)
                },
                containerColor = TiendaTheme.semanticColors.a.b,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                // Keeps the scaffold's insets and adds extra spacing above and below the list
                LazyColumn(
                    contentPadding = PaddingValues(
                        start = padding.calculateStartPadding(LayoutDirection.Ltr),
                        top = padding.calculateTopPadding() + SpacingScale.e,
                        end = padding.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = padding.calculateBottomPadding() + SpacingScale.e,
                    )
                ) {
                    // The same list object feeds both the rows and the divider lambda, so each
                    // divider index refers to the same item as its row.
                    val products = this@OrderDetailsView.data.toImmutableList()
                    // Rows are keyed by itemHash, so they keep their identity across updates, but
                    // LazyColumn requires each key to be unique within the list.
                    tiendaItems(
                        items = products,
                        key = { item, _ -> item.itemHash },
                        divider = { index -> OrderListDivider(products, index, false) },
                    ) { item ->
                        when (item) {
                            is OrderDetailsUIItems.OrderedProductItem -> {
                                // Product cells receive onEvent, so any item selection made in a
                                // cell travels through the shared handler to the view model.
                                CellOrderedProduct(
                                    orderedProduct = item,
                                    resourceHelper = resourceHelper,
                                    onEvent = onEvent
                                )
                            }

                            is StickyHeader -> {
                                // Section headers get vertical padding and the image loader, and
                                // their clicks go to the same event handler.
                                KSectionHeader(
                                    item = item,
                                    modifier = Modifier.padding(vertical = SpacingScale.c),
                                    imageLoader = imageLoader,
                                    onClick = onEvent
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        },
        resourceHelper,
    )

}
