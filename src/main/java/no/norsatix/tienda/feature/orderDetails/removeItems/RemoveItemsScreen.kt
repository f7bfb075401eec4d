/*
 * Shows the list of an order's items that can be removed, backed by a Koin view model created with
 * the order number. RemoveItemsScreen collects the model's UI state, list items and bottom-sheet
 * state. It sends UI events back into the model, and navigates back with a RemoveItemsScrollResult
 * when the model emits FinishWithResult. RemoveItemsScreenContent draws the toolbar list, its
 * loading or failure state and an animated bottom call-to-action. RemovableItemsDivider picks the
 * spacing after each row by looking at the row that follows it.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import androidx.compose.foundation.layout.navigationBarsPadding
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.model.RemovableItemUiModel
import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsUiModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun RemoveItemsScreen(
    orderNumber: String,
    destinationsNavigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<RemoveItemsScrollResult>,
    isToolbarEnabled: Boolean = true,
    model: RemoveItemsViewModel = koinViewModel(parameters = { parametersOf(orderNumber) }),
    helper: ResourceHelper = koinInject(),
) {
    // Events first go through listEventHandler with the navigator. Whatever it hands on is pushed
    // with tryEmit, because this callback runs outside a coroutine and cannot suspend.
    val modelEventHandler: (UiEvent) -> Unit =
        listEventHandler(destinationsNavigator) { model.viewEvents.tryEmit(it) }

    val uiState by model.uiState.collectAsState()
    // The empty-list initial value lets the list compose straight away, before listItems has
    // emitted.
    val pages by model.listItems.collectAsState(emptyList())
    // The list is converted because RemoveItemsScreenContent and tiendaItems take an ImmutableList
    // rather than a plain List.
    val immutableItems = pages.toImmutableList()

    // Collect ui events
    val uiEvent = model.uiEvents
    // FinishWithResult hands the first deleted id and the order-cancelled flag to the previous
    // destination through the result navigator.
    uiEvent.ObserveOnLaunchEffect { event ->
        when (event) {
            is RemoveItemEvent.FinishWithResult ->
                resultNavigator.navigateBack(
                    result =
                        RemoveItemsScrollResult(
                            event.firstDeletedId,
                            event.orderCancelled,
                        ),
                )
        }
    }

    // NoSheet is the starting value, so no sheet is shown until the flow emits.
    val bottomSheet by model.bottomSheetFlow.collectAsState(RemoveItemBottomSheet.NoSheet)
    when (bottomSheet) {
        RemoveItemBottomSheet.NoSheet -> Unit
        is RemoveItemBottomSheet.ConfirmDeleteBottomSheet -> {
            // Null data counts as not removing, so the confirm sheet only shows its in-progress
            // state when deletionInProgress is true.
            val isRemoving = uiState.data?.deletionInProgress == true
            // The explicit cast is needed because bottomSheet is a delegated property, and Kotlin
            // cannot smart-cast it inside the when branch.
            ConfirmDeleteBottomSheet(
                isRemoving,
                (bottomSheet as RemoveItemBottomSheet.ConfirmDeleteBottomSheet).isRemovingAllItems,
                helper,
                modelEventHandler,
            )
        }
        RemoveItemBottomSheet.BundleDealsBottomSheet -> {
            BundleDealsBottomSheet(
                helper,
                modelEventHandler,
            )
        }
    }

    // The content is composed on every pass, so a sheet appears on top of the list rather than
    // replacing it.
    RemoveItemsScreenContent(
        destinationsNavigator = destinationsNavigator,
        uiState = uiState,
        immutableItems = immutableItems,
        resourceHelper = helper,
        onEvent = modelEventHandler,
    )
}

@Composable
private fun RemoveItemsScreenContent(
    destinationsNavigator: DestinationsNavigator,
    uiState: UiModel<RemoveItemsUiModel>,
    immutableItems: ImmutableList<GenericListItem>,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // isLoading is true only for UiModel.Loading. A Failed state with a null or blank message gets
    // the generic failure string as its title, a Failed state with a message shows that message,
    // and every other state passes a null title.
    ComposeToolbarListBase(
        modifier =
            Modifier.background(
                    color = TiendaTheme.semanticColors.background.primary,
                    shape = RectangleShape,
                ).navigationBarsPadding(),
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        isLoading = uiState is UiModel.Loading,
        title =
            if (uiState is UiModel.Failed && uiState.message.isNullOrBlank()) {
                resourceHelper.getString(R.string.data_status_generic_fail)
            } else {
                (uiState as? UiModel.Failed)?.message
            },
        toolbarTitle = { resourceHelper.getString(R.string.open_order_remove_from_order_remove_items_page_heading) },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = resourceHelper,
        listContent = {
            tiendaItems(immutableItems) { index, it ->
                when (it) {
                    is RemovableItemUiModel -> RemovableItem(
                        it,
                        resourceHelper,
                        onEvent,
                    )
                    is StickyHeader -> KSectionHeader(
                        it,
                        onClick = onEvent,
                    )
                }
                // The divider is placed after every row, whether it is an item or a header, and
                // uses the row's index to look at its neighbour.
                RemovableItemsDivider(immutableItems, index)
            }
        },
        bottomBar = {
            AnimatedVisibility(
                visible = uiState.data?.amountToRemove != null,
                enter = slideInVertically { it / 2 },
                exit = slideOutVertically { it },
            ) {
                // This turns into the remove-all button when every item is being removed. For
                // example, 3 total and 3 currently removing gives true, while 2 removing gives
                // false, and null data gives false.
                val isRemoveAllButton = uiState.data?.let {
                    it.totalNumberOfItems == it.numberOfCurrentlyRemovingItems
                } == true
                // The empty-string fallback covers the exit animation, when the content may still
                // be drawn after amountToRemove has become null.
                RemoveItemsBottomCta(
                    uiState.data?.amountToRemove ?: "",
                    uiState.data?.alertItem,
                    isRemoveAllButton,
                    resourceHelper,
                    onEvent,
                )
            }
        },
        onErrorRetry = { onEvent(Retry) },
    )
}

// Divider between two removable items, a spacer after the last item and below a section header.
@Composable
private fun RemovableItemsDivider(
    state: ImmutableList<GenericListItem>,
    index: Int,
) {
    // getOrNull returns null for an index past the end, and that null is how the last row is
    // recognised below.
    val currentItem = state.getOrNull(index)
    val nextItem = state.getOrNull(index + 1)

    if (currentItem is RemovableItemUiModel && nextItem is RemovableItemUiModel) {
        KDivider(
            modifier =
                Modifier
                    .background(
                        color = TiendaTheme.semanticColors.background.primary,
                        shape = RectangleShape,
                    )
                    .padding(
                        start = SpacingTokens.large,
                        top = SpacingTokens.small,
                        bottom = SpacingTokens.small,
                    ),
        )
    } else if (currentItem is RemovableItemUiModel && nextItem == null) {
        // Only the final removable item gets the large trailing spacer.
        CellSpacer(SpacingTokens.large)
    } else if (currentItem is StickyHeader && nextItem is RemovableItemUiModel) {
        // A header followed by an item gets a small gap. Every other pair, such as an item
        // followed by a header or a header followed by a header, draws nothing.
        CellSpacer(SpacingTokens.small)
    }
}
