/*
 * Shows the complaint step where the user picks a reason for each selected order item. The screen
 * builds its view model from the selected item ids and the order id, then collects its state,
 * bottom sheet, dialog and scroll-position flows. Everything is drawn inside
 * ComplaintImageSelectionWrapper, which hands the content its own event callback and back action.
 * The reason list is drawn only once the activity-scoped OrderDetailsViewModel has a received
 * order ID. SelectReasonsForComplaintList then lays out a toolbar, a bottom bar and a lazy column
 * of item cards inside OrderDetailsView.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.LayoutDirection
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.usecase.complaints.ComplaintDialog
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel
import no.norsatix.tienda.feature.orderDetails.OrderDetailsView
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapper
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReasonsUiModel

/**
 * The default view model is given the selected ids as a List, converted from the IntArray,
 * together with the order id.
 */
@Composable
fun SelectComplaintReasonsScreen(
    navigator: DestinationsNavigator,
    selectedItemIds: IntArray,
    orderId: String,
    showNavigation: Boolean = true,
    titleRes: Int = R.string.analytics_screen_order_complaint_reasons,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    viewModel: SelectComplaintReasonsViewModel = koinViewModel { parametersOf(selectedItemIds.toList(), orderId) }
) {
    // Order details view model shared through the hosting activity, if there is one
    val sharedViewModel =
        (LocalContext.current as? ComponentActivity)?.let { koinViewModel<OrderDetailsViewModel>(viewModelStoreOwner = it) }

    val uiEvents = viewModel.viewEvents
    // Keyed on the event flow, so the same lambda is reused across recompositions unless the view
    // model's flow changes.
    val onEvent: (UiEvent) -> Unit = remember(uiEvents) { { uiEvents.tryEmit(it) } }
    val listEvents = listEventHandler(navigator, onEvent = onEvent)

    val state by viewModel.uiState.collectAsState()

    // The content lambda's onEvent parameter shadows the outer onEvent. The bottom sheet and item
    // cards send events through the wrapper's callback, while the alert dialog uses listEvents.
    ComplaintImageSelectionWrapper(
        createFileUri = viewModel::createFileUri,
        onEvent = listEvents
    ) { onEvent, onBackPressed ->
        val bottomSheetType by viewModel.getBottomSheetFlow().collectAsState(initial = ComplaintsBottomSheet.NoBottomSheet)
        // Binding the value to a local lets the smart cast expose productId for the image sheet.
        when (val type = bottomSheetType) {
            ComplaintsBottomSheet.NoBottomSheet -> Unit
            is ComplaintsBottomSheet.SelectImageBottomSheet -> UploadImageBottomSheet(
                productId = type.productId,
                permissionDenied = onBackPressed,
                onEvent = onEvent,
                resourceHelper = resourceHelper
            )
        }

        val dialogModel by viewModel.getDialogFlow().collectAsState(initial = ComplaintDialog.NoDialog)

        // A dialog is composed only while the current ComplaintDialog has a non-null model;
        // NoDialog is the initial value.
        dialogModel.model?.apply {
            TiendaAlertDialog(model = this, resourceHelper = resourceHelper, onEvent = listEvents)
        }

        val lazyListState = rememberLazyListState()
        // Keyed on Unit, so collection starts once when this content enters composition. Null
        // positions are skipped, and other positions jump the list with scrollToItem rather than
        // animating.
        LaunchedEffect(Unit) {
            viewModel.getForceScrollFlow().collect { position ->
                position?.let { lazyListState.scrollToItem(it) }
            }
        }
        // The displayed order number comes from the shared view model, not from the orderId
        // parameter. With no ComponentActivity or a null ID, nothing below the dialog is drawn.
        sharedViewModel?.receivedOrderID?.also { orderId ->
            SelectReasonsForComplaintList(
                orderNumber = orderId,
                state = state,
                lazyListState = lazyListState,
                resourceHelper = resourceHelper,
                imageLoader = imageLoader,
                onEvent = onEvent,
                onBackPress = remember(navigator) { { navigator.popBackStack() } }
            )
        }
    }
}

@Composable
fun SelectReasonsForComplaintList(
    orderNumber: String,
    state: UiModel<ComplaintReasonsUiModel>,
    lazyListState: LazyListState,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit,
    onBackPress: () -> Unit
) {
    // Gives the status bar the same secondary background as the toolbar.
    SystemUiColors(statusBarColor = TiendaTheme.semanticColors.background.secondary)
    // OrderDetailsView receives the state and a content lambda; the lambda reads `data` from the
    // scope that OrderDetailsView provides.
    OrderDetailsView(
        orderNumber,
        state,
        onEvent,
        {
            // Zero content insets mean the scaffold padding reflects only the top and bottom bars.
            Scaffold(
                topBar = {
                    TiendaToolBarWithBackButton(
                        onBackPress = onBackPress,
                        title = resourceHelper.getString(R.string.order_complaints_label_what_is_the_issue),
                        backgroundColor = TiendaTheme.semanticColors.background.secondary
                    )
                },
                bottomBar = {
                    ComplaintsBottomBar(onEvent = onEvent, resourceHelper = resourceHelper)
                },
                containerColor = TiendaTheme.semanticColors.background.primary,
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { padding ->
                val topPadding = padding.calculateTopPadding().plus(SpacingTokens.space)
                // Each side adds one spacing token to the scaffold padding. For example, a 64dp
                // bottom bar with a 16dp token gives 80dp of bottom padding.
                val bottomPadding = padding.calculateBottomPadding().plus(SpacingTokens.space)
                // Start and end are resolved as left-to-right whatever the current layout
                // direction is.
                val startPadding =
                    padding.calculateStartPadding(LayoutDirection.Ltr).plus(SpacingTokens.space)
                val endPadding =
                    padding.calculateEndPadding(LayoutDirection.Ltr).plus(SpacingTokens.space)

                // spacedBy inserts one spacing token between adjacent cards, on top of the outer
                // content padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        start = startPadding,
                        top = topPadding,
                        end = endPadding,
                        bottom = bottomPadding
                    ),
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.space),

                    ) {
                    // Every item in the model is rendered as a ComplaintItemCard that shares the
                    // same image loader and event callback.
                    tiendaItems(
                        data.items.toList()
                    ) { item ->
                        ComplaintItemCard(
                            complaintItem = item,
                            resourceHelper = resourceHelper,
                            imageLoader = imageLoader,
                            onEvent = onEvent
                        )
                    }
                }
            }
        },
        resourceHelper
    )
}
