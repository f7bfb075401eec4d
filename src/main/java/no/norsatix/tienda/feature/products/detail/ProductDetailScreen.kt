/*
 * Shows a product's detail page: a toolbar with back, optional shopping-list and share actions,
 * and a lazy list whose rows depend on the view model's UiModel state. The screen collects three
 * flows from ProductDetailViewModel and redraws when any of them emits. User actions go back to
 * the view model (retry, accordion toggles, balloon dismissal) or to the navigator through
 * listEventHandler. Rows are GenericListItem values that UiMapping dispatches by type, recursing
 * into accordion content. Header links and the list share a scroll request state, and
 * ProductDetailDivider decides after each row whether a divider follows.
 */
package no.norsatix.tienda.feature.products.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belretec.messenger.support.ShoplistAddToScreenDestination
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.Spacing
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.isTitleVisible
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.rememberKTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellRowHeader
import no.norsatix.tienda.core.ui.block.compose.CellRowTitle
import no.norsatix.tienda.core.ui.block.compose.CellRowValue
import no.norsatix.tienda.core.ui.block.compose.CellRowWarning
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductInfoHeader
import no.norsatix.tienda.core.ui.model.product.ProductInfoTitle
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue
import no.norsatix.tienda.core.ui.model.product.ProductInfoWarning
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Builds the screen for the product in param; the view model is created by Koin with param as its
 * parameter, and the image loader and resource helper are injected unless passed in.
 */
@Composable
fun ProductDetailScreen(
    param: ProductParam,
    navigator: DestinationsNavigator,
    viewModel: ProductDetailViewModel = koinViewModel(parameters = { parametersOf(param) }),
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // One handler serves both the share button and the row events, so every navigation-type event
    // from this screen goes through the same navigator.
    val listEvents = listEventHandler(navigator)
    val uiState by viewModel.uiState.collectAsState()
    val share by viewModel.share.collectAsState()
    val shopListWithTooltip by viewModel.shopListWithTooltip.collectAsState()
    // The tooltip label comes from resources; a touch outside the balloon sets ballonDismiss on
    // the view model and also closes the balloon.
    val builder = rememberKTooltipBuilder(resourceHelper.getString(R.string.product_add_to_list)) {
        setOnBalloonOutsideTouchListener { _, _ -> viewModel.ballonDismiss.value = true }
        setDismissWhenTouchOutside(true)
    }

    // System bars take the same colour as the header so the toolbar and status bar read as one
    // surface.
    SystemUiColors(TiendaTheme.semanticColors.productList.headerColor)

    // Holds the list index a header link asked to scroll to, with -1 meaning no request is
    // pending.
    var scrollToListPosition by remember { mutableIntStateOf(-1) }
    val listState = rememberLazyListState()

    // A requested position is scrolled to once and then cleared again
    LaunchedEffect(scrollToListPosition) {
        // Clearing the state back to -1 relaunches this effect with key -1, so this check keeps
        // that second run from scrolling; e.g. a link with toIndex 7 sets 7, the list scrolls to
        // item 7, the state returns to -1 and the rerun does nothing.
        if (scrollToListPosition != -1) {
            listState.scrollToItem(scrollToListPosition)
            scrollToListPosition = -1
        }
    }
    // Drives the toolbar elevation below: default elevation while this is true, 0.dp otherwise.
    val titleVisible by listState.isTitleVisible(1)

    Column(
        modifier = Modifier
            .background(TiendaTheme.semanticColors.productList.headerColor)
            .fillMaxWidth(),
    ) {
        // With no loaded data, for example on failure or a first load, the toolbar title is empty.
        val title = uiState.data?.productInfoTop?.title ?: ""

        // zIndex 5f makes the toolbar draw above its sibling list inside this Column.
        TiendaToolBarWithBackButton(
            onBackPress = { navigator.popBackStack() },
            modifier = Modifier.zIndex(5f),
            title = title,
            backgroundColor = TiendaTheme.semanticColors.productList.headerColor,
            elevation = if (titleVisible) TiendaDimensions.defaultElevation else 0.dp,
        ) {
            // A null pair shows neither the shopping-list button nor its tooltip; otherwise the
            // first value gates the button and the second the balloon.
            shopListWithTooltip?.let { (showShopList, showTooltip) ->
                if (showShopList) {
                    KTooltip(builder) { balloonWindow ->
                        IconButton(
                            onClick = {
                                navigator.navigate(ShoplistAddToScreenDestination(param.id.toInt()), null, null)
                            },
                        ) {
                            // The filled icon appears only when addedToShopList is true; missing
                            // data or false both give the outline icon.
                            val data = uiState.data
                            Icon(
                                imageVector = ImageVector.vectorResource(
                                    if (data?.addedToShopList == true) R.drawable.ic_shopping_list_fill else R.drawable.ic_shopping_list_outline,
                                ),
                                contentDescription = "",
                                tint = TiendaTheme.semanticColors.productDialog.primaryColor,
                            )
                        }
                        // Whenever this composes with showTooltip true, the balloon is shown below
                        // the button; hiding it afterwards depends on the outside-touch handling
                        // set up in the builder.
                        if (showTooltip) {
                            balloonWindow.showAlignBottom()
                        }
                    }
                }
            }

            // A null share action hides the button; otherwise a tap passes that action to the list
            // event handler.
            share?.let { shareAction ->
                IconButton(onClick = { listEvents(shareAction) }) {
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(bottom = Spacing.extraLarge),
        ) {
            // Failed shows only the retry row, Loading keeps any data it carries above a spinner,
            // Success shows header plus sections, and every other state leaves the list empty.
            when (val state = uiState) {
                is UiModel.Failed -> item {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // A failure with no message falls back to the generic failure text; retry
                        // asks the view model to load again.
                        ErrorRetry(
                            state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                            resourceHelper,
                            onRetry = { viewModel.retry() },
                        )
                    }
                }
                is UiModel.Loading -> {
                    // Loading may still carry earlier data, so the header stays visible while a
                    // reload runs.
                    state.data?.let {
                        productDetailHeader(it, imageLoader.coilImageLoader, resourceHelper, listEvents)
                    }
                    item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
                is UiModel.Success -> {
                    // The header rows come first in the lazy list, so any scrollTo.toIndex used by
                    // header links must count these rows too, because it goes straight to
                    // scrollToItem.
                    productDetailHeader(state.data, imageLoader.coilImageLoader, resourceHelper, listEvents)
                    // The divider lambda indexes this same list, so the index it receives always
                    // matches the row just drawn.
                    val listItems = state.data.sections.toImmutableList()
                    tiendaItems(
                        items = listItems,
                        divider = { index -> ProductDetailDivider(listItems, index) },
                    ) { item ->
                        UiMapping(
                            item,
                            imageLoader,
                            listEvents,
                            { viewModel.accordionSelected(it) },
                            { scrollToListPosition = it },
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}

/**
 * Picks the composable for one row by its runtime type; an unmatched type draws nothing, and
 * accordion content comes back here recursively with the same callbacks.
 */
@Composable
private fun UiMapping(
    viewItem: GenericListItem,
    imageLoader: ImageLoader,
    onEvent: (AssortmentEvent) -> Unit,
    onAccordionSelected: (ProductDetailUi.TabsUi) -> Unit,
    scrollToListPosition: (Int) -> Unit,
) {
    when (viewItem) {
        is ProductInfoValue -> {
            // The clicked link value is wrapped in Navigation.External and sent through onEvent.
            CellRowValue(
                item = viewItem,
                imageLoader = imageLoader.coilImageLoader,
                modifier = Modifier
                    .padding(horizontal = Spacing.extraLarge)
                    .padding(
                        top = if (viewItem.isTopHeader) Spacing.large else 0.dp,
                        bottom = Spacing.small,
                    ),
                onLinkClick = { onEvent(Navigation.External(it)) },
            )
        }
        is ProductInfoTitle -> {
            // A top header gets extraLarge top padding and every other title large; a top title
            // gets medium bottom padding, others small.
            CellRowTitle(
                rowTitle = viewItem.title,
                iconId = viewItem.iconRes,
                modifier = Modifier.padding(
                    start = Spacing.extraLarge,
                    top = when {
                        viewItem.isTopHeader -> Spacing.extraLarge
                        viewItem.isTopTitle -> Spacing.large
                        else -> Spacing.large
                    },
                    end = Spacing.extraLarge,
                    bottom = if (viewItem.isTopTitle) Spacing.medium else Spacing.small,
                ),
            )
        }
        is ProductInfoHeader -> {
            // The link text is the target section's title; with no scrollTo there is no link text
            // and a click does nothing, otherwise the click requests a scroll to toIndex.
            CellRowHeader(
                textRowHeader = viewItem.title,
                textRowLink = viewItem.scrollTo?.sectionTitle,
                modifier = Modifier.padding(horizontal = Spacing.extraLarge),
                onClick = {
                    viewItem.scrollTo?.let { scrollToListPosition(it.toIndex) }
                },
            )
        }
        is ProductInfoWarning -> {
            CellRowWarning(viewItem)
        }
        is ProductListItem -> {
            ProductRowView(viewItem, onEvent = onEvent)
        }
        is KAccordionItem -> {
            // The toggle only reports the item's tabsUi to the view model; whether the accordion
            // is expanded comes from the item itself, which the divider rule also reads.
            KAccordion(
                item = viewItem,
                imageLoader = imageLoader,
                modifier = Modifier.padding(horizontal = Spacing.extraLarge),
                onToggle = { onAccordionSelected(viewItem.tabsUi) },
                content = {
                    Column {
                        // Each child gets a divider under the same rule as top-level rows, so a
                        // nested accordion's divider follows its own isExpanded.
                        viewItem.content.forEachIndexed { index, contentItem ->
                            UiMapping(contentItem, imageLoader, onEvent, onAccordionSelected, scrollToListPosition)
                            ProductDetailDivider(viewItem.content, index)
                        }
                    }
                },
            )
        }
        is BlockItemUi.ListHeaderUi -> ListHeader(
            viewItem,
            backgroundColor = TiendaTheme.semanticColors.productList.headerColor,
        )
        else -> Unit
    }
}

/**
 * The second argument is an index into listItems and must be within its bounds, since the lookup
 * uses the list's plain get.
 */
@Composable
private fun ProductDetailDivider(listItems: ImmutableList<GenericListItem>, it: Int) {
    // Products and collapsed accordions always get a divider, values only when they ask for one
    val shouldShowDivider = when (val item = listItems[it]) {
        is ProductListItem -> true
        is KAccordionItem -> !item.isExpanded
        is ProductInfoValue -> item.hasDivider
        else -> false
    }

    // The divider is inset by extraLarge on both sides, matching the horizontal padding the row
    // cells use.
    if (shouldShowDivider) {
        KDivider(
            modifier = Modifier.padding(
                horizontal = Spacing.extraLarge,
            ),
        )
    }
}
