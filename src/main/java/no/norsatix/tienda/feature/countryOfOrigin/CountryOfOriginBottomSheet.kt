/*
 * Renders a bottom sheet for managing country-of-origin substitutes, driven by a view model's UI
 * state. The entry composable collects `viewModel.uiState` and sends UI events back through
 * `listEventHandler` into `viewModel.viewEvents`. A stateless content composable then picks one of
 * four layouts: failure, loading, success with list items, or success without them. Retry and save
 * clicks are sent as events, while the close action pops the navigator's back stack directly.
 */
package no.norsatix.tienda.feature.countryOfOrigin

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.countryOfOrigin.events.CountryOfOriginEvents.SaveClicked
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginDescription
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel.HasNoVeggiesUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel.HasVeggiesUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.FruitOrVegUiModel
import no.norsatix.tienda.feature.countryOfOrigin.ui.CountryOfOriginFruitOrVeg

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point for the sheet; the resource helper, image loader and view model come from Koin by
 * default, so callers normally pass only the navigator.
 */
@Composable
fun CountryOfOriginBottomSheet(
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    viewModel: CountryOfOriginViewModel = koinViewModel()
) {
    // Delegating to `collectAsState` recomposes the sheet each time the view model publishes a new
    // `UiModel`.
    val model by viewModel.uiState.collectAsState()
    val viewEvents = viewModel.viewEvents
    // The raw event lambda is remembered per `viewEvents` instance so `listEventHandler` gets a
    // stable callback; the Boolean returned by `tryEmit` is ignored, so an event that cannot be
    // emitted immediately is not retried.
    val listEvents = listEventHandler(
        navigator = navigator,
        onEvent = remember<(UiEvent) -> Unit>(viewEvents) { { viewEvents.tryEmit(it) } }
    )
    SystemUiColors(Color.Transparent)
    // `onClose` is remembered per navigator and bypasses the event flow entirely, popping the back
    // stack directly.
    CountryOfOriginContent(
        model = model,
        resourceHelper = resourceHelper,
        imageLoader = imageLoader,
        onEvent = listEvents,
        onClose = remember(navigator) { { navigator.popBackStack() } }
    )
}

/**
 * Stateless renderer that takes every dependency as a parameter, which lets tests render any
 * `UiModel` without a view model or navigator.
 */
@Composable
@VisibleForTesting
fun CountryOfOriginContent(
    model: UiModel<CountryOfOriginSheetUiModel>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.background(TiendaTheme.semanticColors.a.b),
    ) {
        // Each state draws inside the same background-coloured `Column`; any `UiModel` subtype
        // other than `Failed`, `Loading` or `Success` hits the empty `else` and shows only that
        // background.
        when (model) {
            is UiModel.Failed -> ErrorState(
                model = model,
                resourceHelper = resourceHelper,
                onEvent = onEvent
            )

            is UiModel.Loading -> LoadingState(
                resourceHelper = resourceHelper,
                onEvent = onEvent,
            )

            is UiModel.Success -> when (val inner = model.data) {
                is HasVeggiesUiModel -> SuccessNonEmptyState(
                    uiState = inner,
                    resourceHelper = resourceHelper,
                    imageLoader = imageLoader,
                    onEvent = onEvent
                )

                is HasNoVeggiesUiModel -> SuccessEmptyState(
                    model = inner,
                    resourceHelper = resourceHelper,
                    onClose = onClose
                )
            }

            else -> {}
        }
    }
}

/**
 * Shows the standard header above an error message with a retry action.
 */
@Composable
private fun ErrorState(
    model: UiModel.Failed<CountryOfOriginSheetUiModel>,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    Column {
        BottomSheetHeader(
            title = resourceHelper.getString(R.string.cart_origin_country_substitutes_manage_options_heading),
            modifier = Modifier.padding(bottom = SpacingScale.h),
            onEvent = onEvent
        )
        // A null `model.message` falls back to the generic failure string; retry sends the `Retry`
        // event through the same `onEvent` used by the header.
        ErrorRetry(
            message = model.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
            resourceHelper = resourceHelper,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingScale.h, bottom = SpacingScale.j),
            onRetry = remember(onEvent) { { onEvent(Retry) } }
        )
    }
}

/**
 * Uses the same header title and padding as the error state, so only the body changes when
 * switching between loading and failure.
 */
@Composable
private fun LoadingState(
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    Column {
        BottomSheetHeader(
            title = resourceHelper.getString(R.string.cart_origin_country_substitutes_manage_options_heading),
            modifier = Modifier.padding(bottom = SpacingScale.h),
            onEvent = onEvent
        )
        // The fixed 102.dp bottom padding reserves height below the centred spinner, so the sheet
        // is not just the header while loading.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = SpacingScale.i,
                    bottom = 102.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * A `ColumnScope` extension, so its children are laid out directly in the parent `Column` from
 * `CountryOfOriginContent` rather than in a new one.
 */
@Composable
private fun ColumnScope.SuccessEmptyState(
    model: HasNoVeggiesUiModel,
    resourceHelper: ResourceHelper,
    onClose: () -> Unit
) {
    // Any event from the header is dropped and mapped to `onClose`, so header actions here just
    // close the sheet instead of reaching the view model.
    BottomSheetHeader(
        title = model.title,
        modifier = Modifier.padding(bottom = SpacingScale.h),
        onEvent = remember(onClose) { { onClose() } }
    )
    Text(
        text = model.description,
        modifier = Modifier.padding(horizontal = SpacingScale.e),
        style = TiendaTheme.typography.r,
    )
    CellSpacer(SpacingScale.h)
    // The only action in the empty state is closing; nothing is saved.
    TiendaPrimaryButton(
        text = resourceHelper.getString(R.string.common_close),
        onClick = onClose,
        modifier = Modifier.padding(horizontal = SpacingScale.e),
    )
    CellSpacer(SpacingScale.h)
}

/**
 * Shows the scrollable list of items with a pinned footer that holds an optional callout and the
 * save button.
 */
@Composable
private fun ColumnScope.SuccessNonEmptyState(
    uiState: HasVeggiesUiModel,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    // The header has no bottom padding here, unlike the other states, because the list's first item
    // sets its own spacing.
    BottomSheetHeader(
        title = uiState.title,
        onEvent = onEvent
    )
    // The list and the footer share this `Box`, so the footer can be aligned to the bottom on top
    // of the list.
    Box {
        LazyColumn(
            contentPadding = PaddingValues(
                bottom = SpacingScale.m
            )
        ) {
            // Keys come from `itemHash`; a lazy list requires unique keys, so two items with the
            // same hash would break rendering.
            tiendaItems(
                items = uiState.listItems,
                key = { item: GenericListItem, _: Int -> item.itemHash }
            ) { index, item ->
                when (item) {
                    is FruitOrVegUiModel -> {
                        // Fruit or vegetable rows forward their own events to the same `onEvent`
                        // as the rest of the sheet.
                        CountryOfOriginFruitOrVeg(
                            fruitOrVeg = item,
                            imageLoader = imageLoader,
                            onEvent = onEvent
                        )
                    }

                    is CountryOfOriginDescription -> {
                        // Description items are plain text with horizontal padding and a smaller
                        // bottom gap of `SpacingScale.g`.
                        Text(
                            text = item.description,
                            modifier = Modifier.padding(
                                start = SpacingScale.e,
                                end = SpacingScale.e,
                                bottom = SpacingScale.g,
                            ),
                            style = TiendaTheme.typography.r,
                        )
                    }

                    else -> {}
                }
                // Looks up `listItems` at the same index passed to this item's lambda; an index
                // out of range yields null, which draws no divider.
                val next = uiState.listItems.getOrNull(index)
                if (next is FruitOrVegUiModel) {
                    // The divider's background matches the sheet colour, so any transparent part
                    // of it blends into the sheet.
                    KDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(TiendaTheme.semanticColors.a.b)
                    )
                }
            }
        }
        // Drawn in the same Box after the LazyColumn, so this footer overlays the list's bottom
        // edge; the list's bottom contentPadding of SpacingScale.m is what lets the last rows scroll clear
        // of it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .verticalShadow(shadow = ComposeShadow.Top)
                .background(TiendaTheme.semanticColors.a.b)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Between the two `SpacingScale.e` spacers, the callout takes up space only when
            // present; with no error, the spacers sit back to back.
            Column(
                modifier = Modifier.padding(horizontal = SpacingScale.e)
            ) {
                CellSpacer(SpacingScale.e)
                // The callout is drawn only when `uiState.error` is non-null and receives
                // `onEvent` for its own actions.
                uiState.error?.let { error ->
                    KCallOut(
                        alertItem = error,
                        resourceHelper = resourceHelper,
                        onEvent = onEvent
                    )
                }
                CellSpacer(SpacingScale.e)
                // `true` switches the button to a check-mark confirmation; any other value shows
                // the normal save button.
                when (uiState.buttonSuccess) {
                    true -> {
                        // In the success state, the click handler is a remembered no-op, so
                        // tapping the check mark does nothing.
                        TiendaPrimaryButton(
                            onClick = remember { { } },
                            content = {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null
                                )
                            }
                        )
                    }

                    else -> {
                        // Save sends `SaveClicked` to the view model, and `buttonLoading` shows
                        // the button's loading state while saving is in progress.
                        TiendaPrimaryButton(
                            text = resourceHelper.getString(R.string.common_cta_save),
                            onClick = remember(onEvent) { { onEvent(SaveClicked) } },
                            loading = uiState.buttonLoading
                        )
                    }
                }
                // The trailing spacer keeps the button off the bottom edge of the footer.
                CellSpacer(SpacingScale.h)
            }
        }
    }
}
