/*
 * Shows the cart products that the code renders with a crossed-out product row, or an empty-state
 * notice once they have been removed. UnavailableProductsScreen collects the view model's uiState,
 * dialogFlow and snackbarFlow, plus product-change results from an activity-scoped
 * ChangeProductResultViewModel. It passes the current UiModel to the stateless
 * UnavailableProducts. That composable picks both the scaffold content and the bottom bar from the
 * load state and the UnavailableProductsModel subtype. Every click, dialog action and change
 * result goes back through the single listEvents callback, which forwards to viewModel.onEvent.
 */
package no.norsatix.tienda.feature.cart.unavailableProducts

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.LayoutDirection

import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaTertiaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellNoticeMessage
import no.norsatix.tienda.core.ui.cell.compose.ProductRowWrapper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.cart.model.CartCheckOut
import no.norsatix.tienda.feature.cart.model.DeleteAllAndCheckOutClicked
import no.norsatix.tienda.feature.cart.model.GoBackToCart
import no.norsatix.tienda.feature.cart.ui.CartAlertDialog
import no.norsatix.tienda.feature.cart.ui.ChangeProductConfirmed
import no.norsatix.tienda.feature.cart.ui.NoAlternativeDialog
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductResultViewModel
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Used as the top offset both by the empty-state column and by the first notice in the list, so
 * both layouts start their content at the same height below the toolbar.
 */
private val TOP_MARGIN = SpacingTokens.paddingLarge

/**
 * Content for the UnavailableProductsRemoved case. Each side adds the scaffold inset to its own
 * margin; for example, a bottom bar inset of 56.dp becomes 56.dp plus paddingLarge, so the notice
 * is never drawn under the bottom bar.
 */
@Composable
private fun EmptyState(
    padding: PaddingValues,
    removedWithEmptyCart: UnavailableProductsModel.UnavailableProductsRemoved
) {
    val defaultStart = SpacingTokens.paddingDefault
    val defaultEnd = SpacingTokens.paddingDefault
    val bottomEnd = SpacingTokens.paddingLarge

    // Start and end insets are resolved with LayoutDirection.Ltr fixed, not with the composition's
    // current layout direction.
    Column(
        modifier = Modifier.padding(
            start = padding.calculateStartPadding(LayoutDirection.Ltr) + defaultStart,
            top = padding.calculateTopPadding() + TOP_MARGIN,
            end = padding.calculateEndPadding(LayoutDirection.Ltr) + defaultEnd,
            bottom = padding.calculateBottomPadding() + bottomEnd
        )
    ) {
        // Decorative illustration with no content description, centered above the notice; the
        // notice itself gets icon = null so the image is not drawn twice.
        Icon(
            painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_moving_delivery_box)),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            tint = TiendaTheme.semanticColors.icon.primary
        )
        CellNoticeMessage(
            icon = null,
            title = removedWithEmptyCart.noticeHeading,
            description = removedWithEmptyCart.noticeText,
            backgroundColor = TiendaTheme.semanticColors.background.primary
        )
    }
}

/**
 * Bottom bar for the removed state: a single primary button whose label comes from the model and
 * which sends CartCheckOut. It uses the same shadowed container and spacing as
 * UnavailableProductsBottomBar, so switching states does not change the bar's look.
 */
@Composable
private fun EmptyStateBottomBar(
    removedWithEmptyCart: UnavailableProductsModel.UnavailableProductsRemoved,
    onEvent: (AssortmentEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .verticalShadow(shadow = ComposeShadow.Top)
            .background(TiendaTheme.semanticColors.background.secondary)
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Spacer(modifier = Modifier.height(SpacingTokens.paddingDefault))
            TiendaPrimaryButton(
                text = removedWithEmptyCart.continueButtonLabel,
                onClick = { onEvent(CartCheckOut) },
                modifier = Modifier.padding(horizontal = SpacingTokens.paddingDefault).fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(SpacingTokens.paddingDefault))
        }
    }
}

/**
 * Stateless body driven only by model and onEvent. A bottom bar appears only on Success, while
 * Loading, Failed and Success each get their own content. UiModel.Other renders an empty scaffold
 * with just the toolbar.
 */
@Composable
private fun UnavailableProducts(
    model: UiModel<UnavailableProductsModel>,
    snackBarHostState: SnackbarHostState,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    val screenBackgroundColor = TiendaTheme.semanticColors.background.primary

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                { onEvent(GoBackToCart) },
                title = resourceHelper.getString(R.string.unavailable_products_header_title)
            )
        },
        bottomBar = {
            when (model) {
                is UiModel.Success -> {
                    // The bar and the content switch on the same subtype, so the buttons always
                    // match the list or empty state shown above them.
                    when (val data = model.data) {
                        is UnavailableProductsModel.HasUnavailableProducts -> UnavailableProductsBottomBar(data, onEvent)
                        is UnavailableProductsModel.UnavailableProductsRemoved -> EmptyStateBottomBar(data, onEvent)
                    }
                }
                else -> {}
            }
        },
        snackbarHost = {
            TiendaSnackBarHost(snackBarHostState)
        },
        containerColor = screenBackgroundColor
    ) { padding ->
        when (model) {
            is UiModel.Loading -> {
                CellLoading()
            }
            is UiModel.Success -> {
                when (val data = model.data) {
                    is UnavailableProductsModel.HasUnavailableProducts -> UnavailableProductsList(
                        padding = padding,
                        unavailableProducts = data,
                        imageLoader = imageLoader,
                        resourceHelper = resourceHelper,
                        onEvent = onEvent
                    )
                    is UnavailableProductsModel.UnavailableProductsRemoved -> EmptyState(padding, data)
                }
            }
            is UiModel.Failed -> {
                // Retry is sent through the same onEvent as every other action, leaving reloading
                // to the view model.
                ErrorRetry(
                    message = resourceHelper.getString(R.string.cart_failed),
                    resourceHelper = resourceHelper,
                    onRetry = { onEvent(Retry) }
                )
            }
            is UiModel.Other -> {}
        }
    }
}

/**
 * Bottom bar with two actions. The tertiary button sends GoBackToCart, the same event as the
 * toolbar back arrow. The danger button sends DeleteAllAndCheckOutClicked. Both labels come from
 * the model.
 */
@Composable
private fun UnavailableProductsBottomBar(
    success: UnavailableProductsModel.HasUnavailableProducts,
    onEvent: (AssortmentEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .verticalShadow(shadow = ComposeShadow.Top)
            .background(TiendaTheme.semanticColors.background.secondary)
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Spacer(modifier = Modifier.height(SpacingTokens.paddingDefault))
            TiendaTertiaryButton(
                label = success.backButtonLabel,
                onClick = { onEvent(GoBackToCart) },
                modifier = Modifier.padding(horizontal = SpacingTokens.paddingDefault).fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(SpacingTokens.paddingDefault))
            TiendaDangerPrimaryButton(
                text = success.removeAllButtonLabel,
                onClick = { onEvent(DeleteAllAndCheckOutClicked) },
                modifier = Modifier.padding(horizontal = SpacingTokens.paddingDefault).fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(SpacingTokens.paddingDefault))
        }
    }
}

@Composable
private fun UnavailableProductsList(
    padding: PaddingValues,
    unavailableProducts: UnavailableProductsModel.HasUnavailableProducts,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    // The scaffold padding is used as content padding rather than an outer modifier, so rows
    // scroll behind the bars while the first and last items can still scroll clear of them.
    LazyColumn(contentPadding = padding) {
        // The notice is a fixed, unkeyed first item placed before the product rows, with
        // TOP_MARGIN matching the empty state.
        item {
            CellNoticeMessage(
                icon = R.drawable.ic_moving_delivery_box,
                title = unavailableProducts.noticeHeading,
                description = unavailableProducts.noticeText,
                backgroundColor = TiendaTheme.semanticColors.background.primary,
                contentPadding = PaddingValues(
                    start = SpacingTokens.paddingDefault,
                    top = TOP_MARGIN,
                    end = SpacingTokens.paddingDefault,
                    bottom = SpacingTokens.paddingLarge
                )
            )
        }

        // tiendaItems indexes this copy, while the spacing code below indexes
        // unavailableProducts.products directly. This works because the copy keeps the original
        // order and size.
        val listItems = unavailableProducts.products.toImmutableList()

        tiendaItems(listItems) { index, item ->
            when (item) {
                is ProductListItem -> key(item.id) {
                    ProductRowWrapper(
                        cell = item,
                        onEvent = onEvent,
                        hasSeparator = true,
                        useCrossedVariant = true,
                        modifier = Modifier.padding(horizontal = SpacingTokens.paddingDefault),
                        resourceHelper = resourceHelper,
                        imageLoader = imageLoader
                    )
                }
                is StickyHeader -> {
                    // Section headers forward clicks to the same onEvent, so header actions reach
                    // the view model like row actions.
                    KSectionHeader(
                        item = item,
                        backgroundColor = TiendaTheme.semanticColors.background.primary,
                        imageLoader = imageLoader,
                        onClick = onEvent
                    )
                }
                else -> {}
            }

            // The gap below an item depends on what comes next in the list
            val currentItem = unavailableProducts.products.getOrNull(index)
            // Past the last index getOrNull returns null, so the final item never gets a gap.
            val nextItem = unavailableProducts.products.getOrNull(index + 1)
            // Worked case for [Header A, P1, P2, Header B, P3]. A gets a small gap because P1
            // follows it, and P1 gets a small gap because P2 follows. P2 gets a default gap
            // because Header B follows it. Header B gets a small gap before P3, and P3 gets none.
            // Two headers in a row get no gap.
            if (nextItem is ProductListItem) {
                Spacer(modifier = Modifier.fillMaxWidth().height(SpacingTokens.paddingSmall))
            } else if (currentItem is ProductListItem && nextItem is StickyHeader) {
                Spacer(modifier = Modifier.fillMaxWidth().height(SpacingTokens.paddingDefault))
            }
        }
    }
}

/**
 * Entry point with Koin-provided defaults. It wires the flows to the stateless body and keeps all
 * event routing in listEvents.
 */
@Composable
fun UnavailableProductsScreen(
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_unavailable_products,
    viewModel: UnavailableProductsViewModel = koinViewModel(),
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject()
) {
    // Matches the system bars to the secondary background that both bottom bars also use.
    SystemUiColors(TiendaTheme.semanticColors.background.secondary)

    // One callback built from the navigator and a lambda into viewModel.onEvent. It is shared by
    // dialogs, change results and all screen content, so every action takes the same route.
    val listEvents = listEventHandler(navigator) { viewModel.onEvent(it) }

    // Starts as NoDialog so nothing is shown before dialogFlow emits.
    val dialogState by viewModel.dialogFlow.collectAsState(initial = CartAlertDialog.NoDialog)

    // Only DialogWithModel produces a visible dialog. Its buttons report through listEvents like
    // the rest of the screen, and any other subtype shows nothing.
    when (val dialog = dialogState) {
        is CartAlertDialog.DialogWithModel -> TiendaAlertDialog(dialog.model, resourceHelper, listEvents)
        CartAlertDialog.NoDialog -> Unit
        else -> Unit
    }

    // Scoped to the activity rather than this destination, so it is the instance shared with other
    // destinations in the same activity. If the context is not a ComponentActivity this is null
    // and the collector below does nothing.
    val resultViewModel = (LocalContext.current as? ComponentActivity)?.let { activity ->
        koinViewModel<ChangeProductResultViewModel>(viewModelStoreOwner = activity)
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves. collectLatest cancels the handling of an earlier result if a newer one arrives
    // first.
    LaunchedEffect(Unit) {
        resultViewModel?.alternateSelected?.collectLatest { result ->
            if (result is ProductChangeResult.NoAlternative) {
                // NoAlternative and Product are the only result types handled; any other result is
                // dropped.
                listEvents(NoAlternativeDialog(result))
            } else if (result is ProductChangeResult.Product) {
                // Unpacks the chosen product and its identifiers into the confirmation event for
                // the view model.
                listEvents(ChangeProductConfirmed(result.idToChange, result.recipeId, result.listId, result.product))
            }
        }
    }

    // Remembered so the host, and any snackbar it is showing, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        // Each snackbar model from the view model is shown through the remembered host. With
        // collectLatest, a newer emission cancels the handling of the previous one.
        viewModel.snackbarFlow.collectLatest { snackbarModel ->
            snackBarHostState.showTiendaSnackBar(snackbarModel)
        }
    }

    // collectAsState without an initial value requires a StateFlow, so the current value is
    // available to render the first frame.
    val uiState by viewModel.uiState.collectAsState()

    UnavailableProducts(
        model = uiState,
        snackBarHostState = snackBarHostState,
        imageLoader = imageLoader,
        resourceHelper = resourceHelper,
        onEvent = listEvents
    )
}
