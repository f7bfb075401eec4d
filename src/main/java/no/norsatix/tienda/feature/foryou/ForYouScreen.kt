/*
 * Renders a tabbed feed screen with a search bar, a tab row, an optional action row and a
 * horizontal pager of block lists. Every child callback goes through one handler that sends block
 * events to the block view model and all other events to the screen model's event flow. The screen
 * model's state picks between an error, a loading or a pager layout. Tab taps scroll the pager,
 * and the pager's target-page changes are reported back as tab selections, so both stay in step. A
 * positive result from either of two list screens triggers a reload.
 */
package no.norsatix.tienda.feature.foryou

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.util.getSearchBarText
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.cell.compose.SortBottomSheet
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.LoadingModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.search.OnBackClick
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Builds the screen from the screen model's state and event flows; the block view model is created
 * with the screen model's use case, so both work on the same source.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForYouScreen(
    destinationsNavigator: DestinationsNavigator,
    resultRecipientListModify: ResultRecipient<*, Boolean>,
    resultRecipientListDetail: ResultRecipient<*, Boolean>,
    model: ForYouViewModel = koinViewModel(),
    blocksViewModel: BlockViewModel = koinViewModel { parametersOf(model.useCase) },
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
) {
    // Routing by type means block-level events never reach the screen model, and screen events
    // never reach the block model.
    val listEvents = listEventHandler(destinationsNavigator) { event ->
        if (event is BlockEvent) {
            blocksViewModel.onEvent(event)
        } else {
            model.viewEvents.tryEmit(event)
        }
    }

    val uiState by model.uiState.collectAsState()
    // Holds one item list per pager page, indexed by page number; it is null until the state
    // carries data.
    val pages = uiState.data?.pages
    // The page count never drops below one: null tabs give 1, an empty tab list gives maxOf(0, 1)
    // = 1, and three tabs give 3.
    val pagerState = rememberPagerState(pageCount = {
        maxOf(uiState.data?.tabUiModel?.tabs?.size ?: 1, 1)
    })
    val coroutineScope = rememberCoroutineScope()

    SystemUiColors()

    // A positive result from the list screens reloads the content
    val onNavResult: (NavResult<Boolean>) -> Unit = { result ->
        if (result is NavResult.Value && result.value) {
            // A reload is requested with the same Retry event that the error view sends.
            model.viewEvents.tryEmit(Retry)
        }
    }
    // Both recipients share one handler, so a canceled result or a false value from either screen
    // is ignored.
    resultRecipientListModify.onNavResult(onNavResult)
    resultRecipientListDetail.onNavResult(onNavResult)

    // Starts as null, so no sheet is shown until the first event; the sheet stays while the latest
    // event is OpenSortBottomSheet, and any later event removes it.
    val uiEvent by model.uiEvents.collectAsState(initial = null)
    when (val event = uiEvent) {
        is ForYouViewEvent.OpenSortBottomSheet -> SortBottomSheet(
            event.sortData,
            { listEvents(ForYouEvent.DismissSheet) },
            { listEvents(ForYouEvent.OnSortSelected(it)) },
        )
        else -> {}
    }

    // Reports page changes of the pager as tab selections
    LaunchedEffect(pagerState) {
        // The state is read through its delegate on each emission, so the comparison uses the
        // current selected index and not the one from when the effect started. A page change that
        // already matches the selected tab is therefore not reported twice.
        snapshotFlow { pagerState.targetPage }.collect { index ->
            if (index != uiState.data?.tabUiModel?.selectedIndex) {
                uiState.data?.tabUiModel?.tabs?.let { tabs ->
                    val tab = tabs[index]
                    // Reports the tab's id together with its click data, so the model can select
                    // the tab and record the click.
                    listEvents(ForYouEvent.OnTabSelected(tab.id, tab.clickEventData))
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.color),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The whole bar is clickable and opens the search screen; only the leading and trailing
        // icons have their own actions.
        TiendaSearchBar(
            hint = resourceHelper.getSearchBarText(),
            language = resourceHelper.language,
            modifier = Modifier
                .background(TiendaTheme.semanticColors.background.color)
                .padding(horizontal = SpacingScale.e, vertical = SpacingScale.d)
                .clickableRipple {
                    destinationsNavigator.navigate(SearchScreenDestination())
                },
            trailingIcon = R.drawable.ic_account,
            trailingIconContentDescription = R.string.menu_sign_in,
            onLeadingIconClick = {
                listEvents(OnBackClick)
            },
            onTrailingIconClick = {
                destinationsNavigator.navigate(ProfileTabScreen(R.string.analytics_screen_profile))
            }
        )

        val tabUiModel = uiState.data?.tabUiModel
        // The tab row is omitted when the state has no tab model or an empty tab list; the pager
        // still has one page in that case.
        if (tabUiModel != null && !tabUiModel.tabs.isNullOrEmpty()) {
            // The highlighted tab follows the pager's settled page. A tap only animates the pager,
            // and the resulting target-page change is what emits OnTabSelected through the effect
            // above.
            KTab(
                tabUiModel,
                imageLoader,
                Modifier.fillMaxWidth(),
                pagerState.currentPage,
                scrollable = true,
                onTabChange = { index ->
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                }
            )
        }

        val actions = uiState.data?.actions
        // True when the list for the current page contains the loading marker; it hides both the
        // action row and the block list.
        val isLoading = pages?.getOrNull(pagerState.currentPage)?.contains(LoadingModel) == true
        if (!actions.isNullOrEmpty() && !isLoading) {
            ForYouActions(actions, imageLoader, resourceHelper, listEvents)
        }

        when (val state = uiState) {
            is UiModel.Failed -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Uses the failure message when one is present, otherwise a generic string
                    // resource.
                    ErrorRetry(
                        state.message ?: resourceHelper.getString(R.string.component_failed),
                        resourceHelper,
                        onRetry = { listEvents(Retry) },
                    )
                }
            }
            is UiModel.Loading -> {
                CellLoading(Modifier.fillMaxSize())
            }
            is UiModel.Success -> {
                HorizontalPager(
                    state = pagerState,
                ) { page ->
                    val blocks = pages?.getOrNull(page) ?: emptyList()
                    // Every page collects the same block flow, so only the per-page items above
                    // differ between pages.
                    val blockItems by blocksViewModel.blockFlow.collectAsState(initial = persistentListOf())
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TiendaTheme.semanticColors.background.color),
                        contentPadding = PaddingValues(bottom = SpacingScale.h),
                    ) {
                        // Of the per-page items, only the loading marker is drawn, filling the
                        // page; any other type is only logged.
                        items(blocks) { item ->
                            if (item is LoadingModel) {
                                CellLoading(Modifier.fillParentMaxSize())
                            } else {
                                Timber.e("List item not implemented: ${item.itemId}")
                            }
                        }
                        // Uses the loading flag of the pager's current page, not of this page, so
                        // while the visible page loads, the block list is hidden on every page.
                        if (!isLoading) {
                            blockList(
                                blockItems,
                                BlockContext.Other,
                                resourceHelper,
                                imageLoader,
                                analyticsHelper,
                                onEvent = listEvents,
                            )
                        }
                    }
                }
            }
            is UiModel.Other -> {}
        }
    }
}
