/*
 * Shows a bottom-aligned sheet for changing one product and returns the user's choice to the
 * screen that opened it. The main composable collects the view model's UiModel state and draws a
 * loading spinner, an error with retry, or the product list, with a close or cancel button always
 * shown below. Row events and retries are forwarded into the view model's viewEvents. When the
 * view model emits a chosen alternative, it is handed to an activity-scoped result view model and
 * the sheet pops itself off the back stack. ChangeProductSuccess lays out the title and the typed
 * list rows, adding dividers only between neighbouring rows of the same kind.
 */
package no.norsatix.tienda.feature.products.changeproduct

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.Spacing.cornerRadius
import com.belretec.messenger.support.Spacing.errorPadding
import com.belretec.messenger.support.SpacingTokens.spacingLarge
import com.belretec.messenger.support.Spacing.spacingMedium
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellNoticeMessage
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.SelectableProductItem
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Koin builds the view model with productToBeChanged as its parameter, so each product opened here
 * gets its list from that argument. The image loader and resource helper default to injected
 * instances and can be replaced, for example in previews or tests.
 */
@Composable
fun ChangeProductComposable(
    productToBeChanged: ProductToBeChanged,
    navigator: DestinationsNavigator,
    analyticsScreen: Int = R.string.analytics_screen_change_product,
    viewModel: ChangeProductViewModel = koinViewModel(parameters = { parametersOf(productToBeChanged) }),
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Delegating with by recomposes the sheet on every new UiModel the view model publishes, and
    // the when below picks the branch from that latest value.
    val changeUiState by viewModel.uiState.collectAsState()

    // Scoped to the hosting activity so the chosen alternative reaches the opening screen
    val resultViewModel = (LocalContext.current as? ComponentActivity)?.let {
        // When the context is not a ComponentActivity, resultViewModel is null. A selected
        // alternative is then not forwarded, but the sheet still pops.
        koinViewModel<ChangeProductResultViewModel>(viewModelStoreOwner = it)
    }

    // Every event from the list rows passes through this handler, which gets the navigator and a
    // callback that pushes events into viewModel.viewEvents. The same channel receives Retry from
    // the error state.
    val listEvents = listEventHandler(navigator) { viewModel.viewEvents.tryEmit(it) }

    // Keying on Unit starts this collector once while the sheet is in composition, so
    // recompositions do not restart it. collectLatest drops handling of an older selection if a
    // newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.alternateSelected.collectLatest {
            // The result is emitted before popBackStack, so it is handed over before this
            // destination is removed and the effect is cancelled.
            resultViewModel?.alternateSelected?.tryEmit(it)
            navigator.popBackStack()
        }
    }

    // Only the top corners are rounded. The same shape is used for both background and clip, so
    // the content's corners match the sheet's edge.
    val sheetShape = RoundedCornerShape(
        topStart = TiendaDimensions.sheetCornerRadius,
        topEnd = TiendaDimensions.sheetCornerRadius
    )
    SystemUiColors(Color.Transparent)

    // navigationBarsPadding keeps the sheet and its button above the system navigation bar.
    Box(
        Modifier
            .pointerInput(Unit) {}
            .navigationBarsPadding()
            .fillMaxWidth()
    ) {
        // When the boolean resource restrictWidhtChangeProduct is true, the column gets the tablet
        // sheet width. It is aligned to the bottom centre of the full-width Box in every case.
        Column(
            modifier = Modifier
                .underCondition(booleanResource(R.bool.restrictWidhtChangeProduct)) {
                    width(dimensionResource(R.dimen.bottom_sheet_width_tablet))
                }
                .align(Alignment.BottomCenter)
                .background(TiendaTheme.semanticColors.background.default, sheetShape)
                .clip(sheetShape),
        ) {
            // Binding the state to a local val lets the Success branch smart-cast and read data.
            // Any UiModel state not listed here draws nothing above the button.
            when (val uiModelChange = changeUiState) {
                is UiModel.Failed -> {
                    // In a Column, weighted children are measured after unweighted ones, so the
                    // button Surface gets its height first. With fill = false the error takes at
                    // most the remaining space and does not stretch.
                    ErrorRetry(
                        resourceHelper.getString(R.string.data_status_generic_fail),
                        resourceHelper,
                        Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false)
                            .padding(errorPadding),
                        { viewModel.viewEvents.tryEmit(Retry) }
                    )
                }
                is UiModel.Loading -> {
                    Box(Modifier.fillMaxWidth()) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(spacingLarge),
                            color = TiendaTheme.semanticColors.primary.default
                        )
                    }
                }
                is UiModel.Success<GenericListUi> ->
                    ChangeProductSuccess(
                        title = uiModelChange.data.title,
                        listItems = uiModelChange.data.listItems.toImmutableList(),
                        changeProductMode = productToBeChanged.changeProductMode,
                        onEvent = listEvents,
                        imageLoader = imageLoader,
                        resourceHelper = resourceHelper,
                        modifier = Modifier.weight(1f, fill = false)
                    )
                else -> {}
            }
            // The button bar sits outside the when, so it shows in the loading, error and success
            // states. Its shadow separates it from list content scrolling above.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = TiendaTheme.semanticColors.background.default,
                shadowElevation = spacingMedium
            ) {
                TiendaPrimaryButton(
                    text = when (productToBeChanged.changeProductMode) {
                        ChangeProductMode.LongPressAlternatives -> resourceHelper.getString(R.string.common_close)
                        else -> resourceHelper.getString(R.string.cancel)
                    },
                    onClick = { navigator.popBackStack() },
                    modifier = Modifier
                        .padding(spacingMedium)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * The title is the first lazy item and scrolls with the rows. Each following row is chosen by the
 * runtime type of its GenericListItem, and types not matched below draw nothing.
 */
@Composable
fun ChangeProductSuccess(
    title: String,
    listItems: ImmutableList<GenericListItem>,
    changeProductMode: ChangeProductMode,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit
) {
    LazyColumn(
        modifier = modifier
    ) {
        item {
            Text(
                text = title,
                modifier = Modifier.padding(spacingMedium),
                style = TiendaTheme.typography.title
            )
        }
        // tiendaItems passes each item's index as well, which the divider check at the end uses to
        // look at the following item.
        tiendaItems(listItems) { idx, item ->
            when (item) {
                is ProductListItem -> {
                    // Keying on the product id ties each row's composition state to that product
                    // rather than to its position.
                    key(item.id) {
                        // The product being replaced is inset and given rounded corners to set it
                        // apart from the alternatives; it is shown without the isMixAndMatchProduct argument,
                        // so the mode does not disable it.
                        if (item.amountType == ProductAmountType.ToBeChanged) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = spacingMedium)
                                    .clip(RoundedCornerShape(cornerRadius))
                            ) {
                                ProductRowView(
                                    productItem = item,
                                    imageLoader = imageLoader,
                                    resourceHelper = resourceHelper,
                                    onEvent = onEvent
                                )
                            }
                        } else {
                            // Alternatives get isMixAndMatchProduct = true in every mode except
                            // LongPressAlternatives. In that mode the flag is false.
                            ProductRowView(
                                productItem = item,
                                imageLoader = imageLoader,
                                resourceHelper = resourceHelper,
                                isMixAndMatchProduct = changeProductMode != ChangeProductMode.LongPressAlternatives,
                                onEvent = onEvent
                            )
                        }
                    }
                }
                is SelectableProductItem -> {
                    // Selectable rows are keyed by productId and draw their wrapped productItem,
                    // with the selectable wrapper passed alongside it.
                    key(item.productId) {
                        ProductRowView(
                            productItem = item.productItem,
                            selectableProductItem = item,
                            imageLoader = imageLoader,
                            resourceHelper = resourceHelper,
                            onEvent = onEvent
                        )
                    }
                }
                is StickyHeader -> {
                    KSectionHeader(
                        item = item,
                        backgroundColor = TiendaTheme.semanticColors.background.default,
                        imageLoader = imageLoader,
                        onClick = onEvent
                    )
                }
                is ChangeProductNoAlternativesFound -> {
                    // Shown in place of alternatives when the list holds
                    // ChangeProductNoAlternativesFound. The info icon is drawn with null as the
                    // second argument and the no-alternatives text as the message.
                    CellNoticeMessage(
                        R.drawable.ic_info,
                        null,
                        resourceHelper.getString(R.string.products_found_no_alternatives)
                    )
                }
                else -> {}
            }
            // getOrNull yields null for the last index, so the final row never gets a divider.
            val next = listItems.getOrNull(idx + 1)
            // Dividers appear only between two products or between two selectable items. For
            // example, the list [StickyHeader, P1, P2, S1] draws one divider, after P1. Mixed
            // pairs such as P2 followed by S1 get none.
            if ((item is ProductListItem && next is ProductListItem) ||
                (item is SelectableProductItem && next is SelectableProductItem)) {
                KDivider(
                    modifier = Modifier
                        .background(TiendaTheme.semanticColors.background.default)
                        .padding(start = spacingMedium)
                )
            }
        }
    }
}
