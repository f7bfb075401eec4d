/*
 * Renders a product search screen with a search bar, optional tab and filter rows, and a
 * horizontal pager in which each page is a scrolling list of results. State comes in from the view
 * model's uiState, pages and scrollToTop streams, and every user action goes back out through one
 * event handler that calls view model methods, tracks analytics or navigates. The selected tab is
 * synced both ways: a new selectedIndex from the model moves the pager, and each new current page
 * is reported back as an OnSelectedTab event, which starts a search for that tab. Choosing a
 * product sends it back to the previous screen through the result navigator.
 */
package no.norsatix.tienda.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.FilterAndSortScreenDestination
import androidx.compose.material3.Text
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import no.norsatix.tienda.R
import no.norsatix.tienda.R.string
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.SearchBarType
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeader
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.OnSelectedTab
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.cell.compose.SearchSuggestion
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.events.ProductSelectedEvent
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.FilterRow
import no.norsatix.tienda.feature.products.filter.OnClickFilterButton
import no.norsatix.tienda.feature.products.filter.OnClickFilterChip
import no.norsatix.tienda.feature.search.model.SearchEmptyUi
import no.norsatix.tienda.feature.search.model.SearchRecipeUiItem
import no.norsatix.tienda.feature.search.model.SearchSuggestionUiItem
import no.norsatix.tienda.feature.search.product.ProductSearchViewModel
import no.norsatix.tienda.feature.search.product.SearchRecipe

/**
 * The view model is built with param as its parameter, so the same launch options reach both the
 * model and this UI, for example the amount type that decides the toolbar and the flag that starts
 * voice input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    resultNavigator: ResultBackNavigator<ProductListItem>,
    navigator: DestinationsNavigator,
    screenName: Int = string.analytics_screen_categories,
    param: SearchParam = SearchParam(),
    viewModel: ProductSearchViewModel = koinViewModel { parametersOf(param) },
    resourceHelper: ResourceHelper = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // This scope belongs to the composition and is cancelled when the screen leaves it. It runs
    // the product-return sequence and the tab scroll animations.
    val cs = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsState()
    // Holds one result list per tab, indexed like the tabs. It starts empty, so the pager shows
    // blank pages until the first emission.
    val pages by viewModel.pages.collectAsState(initial = emptyList())
    // One list state is shared by the LazyColumn on every pager page, so the scroll position is
    // not kept separately for each tab.
    val listState = rememberLazyListState()

    // Clear focus (and with it the keyboard) while the list is being dragged
    val isDragged by listState.interactionSource.collectIsDraggedAsState()
    // This check runs during composition, so clearFocus is called on each recomposition for as
    // long as the drag lasts.
    if (isDragged) {
        LocalFocusManager.current.clearFocus()
    }

    // The effect below is keyed on this boolean, so it runs again only when the value changes. Two
    // true values in a row scroll only once.
    val scrollToTop = viewModel.scrollToTop.collectAsState(initial = false).value
    LaunchedEffect(scrollToTop) { if (scrollToTop) listState.scrollToItem(0) }

    val searchUiModel = uiState.data
    val tabUiModel = searchUiModel?.tabUiModel
    // Clamped so the pager always has at least one page. A null or empty tab list gives 1, and
    // three tabs give 3.
    val tabCount = tabUiModel?.tabs?.size?.coerceAtLeast(1) ?: 1
    // The page count is a lambda, so the pager reads the latest tabCount whenever it asks for the
    // count.
    val pagerState = rememberPagerState(pageCount = { tabCount })

    // Restarts only when the model's selected index changes. It does nothing while there is no tab
    // model.
    LaunchedEffect(tabUiModel?.selectedIndex) {
        tabUiModel ?: return@LaunchedEffect
        // requested, not awaited: a scroll that waits for the pager's first layout would land after a later one
        pagerState.requestScrollToPage(tabUiModel.selectedIndex)
    }
    SystemUiColors()

    // This is the single callback given to the filter row, the tabs and every list cell. Event
    // types that are not matched below do nothing in this when.
    val listEvents = listEventHandler(navigator) { event: UiEvent ->
        when (event) {
            is OnSelectedTab -> {
                viewModel.trackTabSelection(event.tiendaTab)
                // Every tab selection starts a new search with the tab's id as its type, including
                // a selection reported by the pager-page effect further down.
                viewModel.search(type = event.tiendaTab.id)
            }
            is OnClickFilterButton -> navigator.navigate(
                FilterAndSortScreenDestination(filterContext = FilterContext.Search, string.analytics_screen_sorting)
            )
            is OnClickFilterChip -> viewModel.removeFromSearch(filterChipModel = event.filterChip)
            is SuggestionItemClick -> {
                val uiItem = event.item
                // A suggestion replaces both the query and the type with its own values. Its click
                // is tracked only when it carries clickEventData.
                viewModel.search(query = uiItem.title, type = uiItem.requestType.value)
                uiItem.clickEventData?.let { analyticsHelper.track(ClickEvent(it)) }
            }
            is MixedSearchClickData -> {
                // Only a group heading click changes the search type to the clicked resource
                // value. Every mixed-search click is tracked either way.
                if (event.elementType == "result_group_heading") {
                    viewModel.search(type = event.resourceValue)
                }
                analyticsHelper.track(ClickEvent(event))
            }
            is OnBackClick -> navigator.popBackStack()
            is Retry -> viewModel.retry()
            is ProductSelectedEvent -> {

                // The product is first marked as selected, then the 300 ms pause passes, then the
                // screen pops with the item as its result. Because this runs in the composition
                // scope, leaving the screen during the pause cancels the return.
                cs.launch {
                    viewModel.selectProduct(event.productItem.id)
                    delay(300)
                    resultNavigator.navigateBack(result = event.productItem)
                }

            }
        }
    }

    // Report the tab of the currently shown page
    LaunchedEffect(pagerState.currentPage) {
        // Maps the page index to its tab. A page with no matching tab, such as the single fallback
        // page when there are no tabs, yields null and sends no event. Together with the
        // selectedIndex effect this forms a loop: the model index moves the pager, the new page
        // reports its tab, and that report triggers a search.
        uiState.data?.tabUiModel?.tabs?.getOrNull(pagerState.currentPage)?.let { tab ->
            listEvents(OnSelectedTab(tab))
        }
    }

    Column(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars)) {
        // Pads every side by default. The DinnerSelectable branch replaces this with padding that
        // has no top value, because the toolbar then sits above the bar.
        var searchBarPadding = PaddingValues(SpacingTokens.contentPadding)
        if (param.amountType == ProductAmountType.DinnerSelectable) {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = "",
                backgroundColor = TiendaTheme.semanticColors.background.primary,
                icon = 2131231033,
                elevation = 0.dp,
            )
            searchBarPadding = PaddingValues(
                start = SpacingTokens.contentPadding,
                end = SpacingTokens.contentPadding,
                bottom = SpacingTokens.contentPadding
            )
        }

        // Search bar
        val searchTerm = uiState.data?.query ?: ""
        // Every input change and every press of the next key calls search with the text. The bar's
        // input is fed back from the model's query, and an absent query shows an empty field.
        TiendaSearchBar(
            hint = resourceHelper.getString(string.products_search_placeholder),
            language = resourceHelper.locale.toLanguageTag(),
            input = searchTerm,
            type = SearchBarType.Search,
            leadingIcon = R.drawable.ic_arrow_back,
            modifier = Modifier
                .background(TiendaTheme.semanticColors.background.primary)
                .padding(searchBarPadding),
            onNextKeyAndInputChange = { text, _ ->
                viewModel.search(query = text)
            },
            onLeadingIconClick = {
                listEvents(OnBackClick)
            },
            autoSpeech = param.startVoiceSearchImmediately
        )

        // Tabs row below search bar
        tabUiModel?.let { tab ->
            if (!tab.tabs.isNullOrEmpty()) {
                // The highlighted tab comes from the pager's current page, not the model. A tab
                // click only animates the pager, and the selection then reaches the model through
                // the currentPage effect.
                KTab(
                    tabUiModel = tab,
                    imageLoader = imageLoader,
                    selectedIndex = pagerState.currentPage,
                    onTabChange = { index -> cs.launch { pagerState.animateScrollToPage(index) } }
                )
            }
        }

        // Filters row below search bar
        uiState.data?.filters?.let { filters ->
            if (filters.isNotEmpty) {
                // Chip removals and the filter button click come back through listEvents as
                // OnClickFilterChip and OnClickFilterButton.
                FilterRow(
                    data = filters,
                    events = listEvents
                )
                KDivider()
            }
        }

        // Empty shows the no-hit text only for a non-empty query, so an empty query leaves the
        // area blank. Loading with earlier pages keeps those pages on screen under a spinner
        // overlay. Other states draw nothing here.
        when (uiState) {
            is UiModel.Failed -> SearchStateText(text = resourceHelper.getString(string.data_status_generic_fail))
            is UiModel.Empty -> {
                val q = uiState.data?.query
                if (!q.isNullOrEmpty()) {
                    SearchStateText(text = resourceHelper.getString(string.search_no_hit))
                }
            }
            is UiModel.Loading -> {
                // The choice is based on the pages inside uiState, while the content below draws
                // from the separate pages flow.
                if (uiState.data?.pages.isNullOrEmpty()) {
                    CellLoading()
                } else {
                    Box {
                        Column {
                            SearchContent(listState, pagerState, listEvents, imageLoader, resourceHelper, pages)
                        }
                        CircularProgressLoading()
                    }
                }
            }
            is UiModel.Success -> SearchContent(listState, pagerState, listEvents, imageLoader, resourceHelper, pages)
            else -> Unit
        }
    }
}

/**
 * Fills the available space and centres one line of text both ways. It is used for the failure and
 * no-hit messages.
 */
@Composable
fun SearchStateText(text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            style = TiendaTheme.typography.p,
        )
    }
}

/**
 * Draws one LazyColumn for each pager page and picks a cell for each item by its runtime type,
 * adding dividers between rows.
 */
@Composable
private fun SearchContent(
    listState: LazyListState,
    pagerState: PagerState,
    listEvents: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    pages: List<List<GenericListItem>>,
) {
    // A page index beyond the pages list gets an empty list. For example, with three tabs but two
    // page lists, the third page is blank.
    HorizontalPager(state = pagerState) { page ->
        val pageItems = pages.getOrElse(page) { emptyList() }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TiendaTheme.semanticColors.background.secondary),
            state = listState,
        ) {
            // The index passed to the item lambda is used by the divider check below to look at
            // the following item.
            tiendaItems(items = pageItems.toImmutableList()) { index, item ->
                when (item) {
                    is ProductListItem -> key(item.id) {
                        // Wrapped in key(item.id), so each product row keeps its composition
                        // identity across reorders of the list.
                        ProductRowView(
                            item,
                            onEvent = listEvents,
                        )
                    }

                    is StickyHeader.SearchGroup -> KSectionHeader(
                        item = item,
                        onClick = listEvents
                    )

                    is SearchRecipeUiItem -> {
                        SearchRecipe(
                            item,
                            imageLoader,
                            resourceHelper,
                            listEvents
                        )
                    }


                    is SearchSuggestionUiItem -> {
                        SearchSuggestion(item = item, onEvent = listEvents)
                    }

                    is LinkedListItemUi -> CellLinkedItem(
                        item,
                        imageLoader,
                        listEvents
                    )

                    is SearchEmptyUi -> {
                        // fillParentMaxSize sizes this cell to the list viewport, so the empty
                        // message is centred on screen rather than in a single row.
                        Column(
                            modifier = Modifier.fillParentMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = item.title,
                                style = TiendaTheme.typography.p,
                            )
                        }
                    }

                    is BlockItemUi.ListLoadMoreUi -> {
                        CellLoadMore {
                            // Completing the deferred is what requests the next batch; the cell itself
                            // only reports the click.
                            item.loadMore.complete(Unit)
                        }
                    }
                }

                // This is null for the last item, and null counts as "not a StickyHeader" in the
                // check below.
                val nextItem = pageItems.getOrNull(index + 1)
                // Suggestions always get a divider. Linked, product and recipe items get one only
                // when the next item is not a StickyHeader. For [product, header, product], the
                // first product has no divider and the last product has one.
                val showDivider = item is SearchSuggestionUiItem || (item is LinkedListItemUi && nextItem !is StickyHeader) || (item is ProductListItem && nextItem !is StickyHeader) || (item is SearchRecipeUiItem && nextItem !is StickyHeader)
                if (showDivider) {
                    // The start padding insets the divider line from the left edge, and the
                    // background keeps that inset area the list's colour.
                    KDivider(
                        modifier = Modifier
                            .background(TiendaTheme.semanticColors.background.secondary)
                            .padding(start = SpacingTokens.contentPadding)
                    )
                }
            }
        }
    }
}
