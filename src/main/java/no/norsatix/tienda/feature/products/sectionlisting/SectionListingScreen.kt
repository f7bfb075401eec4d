/*
 * Builds the section listing from two view model flows. uiState supplies the title, the tabs, the
 * filter chips and the load or error state, while pages supplies one item list per tab. A
 * HorizontalPager with one page per tab shows those lists. A tab tap animates the pager, and the
 * pager's target page becomes a tab selection event, so swipes and taps share one path to the view
 * model. Row, filter and empty-state events all go through listEventHandler to the view model's
 * viewEvents.
 */
package no.norsatix.tienda.feature.products.sectionlisting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.OnSelectedTab
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.filter.FilterRow
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreen
import no.norsatix.tienda.feature.products.sectionlisting.ui.EmptyActionScreenModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * A section of the shop (a collection, a campaign section ...) as a list of products: a toolbar with
 * the section's title, one tab per sub-section, the filter row, and one page of blocks per tab.
 * Written from its destination (SectionListingScreen), its view model and the item builder that
 * fills each page (blocks, then the empty state that clears the filters).
 */
@Composable
fun SectionListingScreen(
    param: SectionListingParam,
    navigator: DestinationsNavigator,
    screenName: Int = R.string.analytics_screen_section_listing,
    viewModel: SectionListingViewModel = koinViewModel(parameters = { parametersOf(param) }),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
) {
    SystemUiColors()

    val listEvents = listEventHandler(navigator) { viewModel.viewEvents.tryEmit(it) }
    val uiState by viewModel.uiState.collectAsState()
    // pages starts empty, so the pager is not composed until the first list arrives.
    val pages by viewModel.pages.collectAsState(initial = emptyList())
    val tabUiModel = uiState.data?.tabUiModel

    // At least one page, so a section without tabs still shows its single list
    val pagerState = rememberPagerState(pageCount = { maxOf(tabUiModel?.tabs?.size ?: 1, 1) })
    val coroutineScope = rememberCoroutineScope()

    // Tab clicks and swipes both end on the pager's target page; a page other than the selected tab
    // asks the view model for that tab's content.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when targetPage changes. uiState is read when each value is
        // collected, so the check below sees the latest tabs.
        snapshotFlow { pagerState.targetPage }.collect { index ->
            val tabs = uiState.data?.tabUiModel ?: return@collect
            // Skipping the selected index keeps the scroll below, which moves the pager to the
            // selected tab, from sending that tab back as a new selection. Example: with
            // selectedIndex 2, a page that lands on 2 sends nothing, while targeting page 1 sends
            // OnSelectedTab for tabs[1].
            if (index != tabs.selectedIndex) {
                tabs.tabs.getOrNull(index)?.let { listEvents(OnSelectedTab(it)) }
            }
        }
    }
    // The pager opens on the selected tab, the one page the view model fills
    LaunchedEffect(tabUiModel?.selectedIndex) {
        // A negative index leaves the pager where it is; requestScrollToPage jumps there without
        // animation.
        tabUiModel?.selectedIndex?.takeIf { it >= 0 }?.let { pagerState.requestScrollToPage(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        TiendaToolBarWithBackButton(
            { navigator.popBackStack() },
            title = uiState.data?.title.orEmpty(),
            backgroundColor = TiendaTheme.semanticColors.background.primary,
        )

        // The strip highlights pagerState.currentPage rather than selectedIndex, so it follows the
        // pager as it moves.
        if (tabUiModel != null && tabUiModel.tabs.isNotEmpty()) {
            KTab(
                tabUiModel,
                imageLoader,
                Modifier.fillMaxWidth(),
                pagerState.currentPage,
                onTabChange = { index ->
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
            )
        }

        val filterChips = uiState.data?.filterChips
        // The row needs both the chips and the visibility flag to be true; a null flag hides it.
        if (filterChips != null && uiState.data?.filterButtonVisible == true) {
            FilterRow(filterChips, imageLoader = imageLoader, resourceHelper = resourceHelper, events = listEvents)
        }

        // A loaded state draws nothing here; its content comes only from pages.
        when (val state = uiState) {
            is UiModel.Failed -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Retry calls the view model directly rather than going through the event handler.
                ErrorRetry(
                    state.message ?: resourceHelper.getString(R.string.component_failed),
                    resourceHelper,
                    onRetry = { viewModel.retry() },
                )
            }

            // Reloading keeps the last pages on screen; only the first load shows the spinner
            is UiModel.Loading -> if (state.data == null) {
                CellLoading(Modifier.fillMaxSize())
            }

            else -> {}
        }

        if (pages.isNotEmpty()) {
            // Each page reads its own list by index; a page whose list has not arrived shows an
            // empty column.
            HorizontalPager(state = pagerState) { page ->
                val items = pages.getOrNull(page).orEmpty()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Product rows are wrapped as product blocks and other block items pass as
                    // they are. Anything else, such as the empty state, is dropped here and drawn
                    // by the loop below.
                    blockList(
                        items.mapNotNull { if (it is ProductListItem) BlockItemUi.ProductUi(it) else it as? BlockItemUi }.toImmutableList(),
                        BlockContext.Other,
                        resourceHelper,
                        imageLoader,
                        analyticsHelper,
                        onEvent = listEvents,
                    )
                    // The mapper adds the empty state after the blocks when no product is left
                    items.filterIsInstance<EmptyActionScreenModel>().forEach { empty ->
                        item { EmptyActionScreen(empty, listEvents) }
                    }
                }
            }
        }
    }
}
