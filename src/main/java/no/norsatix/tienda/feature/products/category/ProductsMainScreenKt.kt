/*
 * Renders the category and product landing screen: a search bar on top, and below it an error with
 * retry, a centred loader, or a pull-to-refresh list of blocks. Two view models feed it. The
 * screen view model exposes the UiModel state, takes retries and receives non-block events. The
 * block view model is built from the first one's use case and supplies the block list. The UiModel
 * state and whether any blocks exist together decide which body branch shows. The list and the
 * search bar's trailing icon share one handler from listEventHandler, whose onEvent lambda sends
 * BlockEvents to the block view model and every other event to the screen view model.
 */
package no.norsatix.tienda.feature.products.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belretec.messenger.support.BarcodeScanWrapperDestination
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.Spacing
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPullToRefresh
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.contentLoadedAccessibility
import no.norsatix.tienda.core.common.ui.util.getSearchBarText
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler

/**
 * The blockViewModel default reads viewModel.categoryAndProductUseCase. This works because Kotlin
 * evaluates default arguments in declaration order, so a caller who passes its own viewModel also
 * changes the use case the default block view model is created with.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ProductsMainScreen(
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    screenName: Int = R.string.analytics_screen_categories,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
    viewModel: CategoryAndProductViewModel = koinViewModel(),
    blockViewModel: BlockViewModel = koinViewModel(
        parameters = { parametersOf(viewModel.categoryAndProductUseCase) }
    )
) {
    val uiState by viewModel.uiState.collectAsState()
    // Starting from an empty persistent list means the first composition always sees no blocks, so
    // the loader branch shows until the block flow emits, provided uiState is Loading or Success.
    val blocks by blockViewModel.blockFlow.collectAsState(initial = persistentListOf())

    val eventHandler = listEventHandler(
        navigator = navigator,
        onEvent = { event ->
            if (event is BlockEvent) {
                blockViewModel.onEvent(event)
            } else {
                // tryEmit is called from a non-suspending callback and its Boolean result is
                // ignored, so an event the stream cannot take at once is not retried.
                viewModel.viewEvents.tryEmit(event)
            }
        }
    )

    // The full-screen loader is only shown while no blocks have been loaded yet
    val isLoading = (uiState is UiModel.Loading || uiState is UiModel.Success) && blocks.isEmpty()
    val isBlocksEmpty = blocks.isEmpty()
    // The remember has no keys, so viewModel.resourceHelper is captured on first composition; the
    // derived value still recomputes whenever uiState changes, because the delegated state is read
    // inside derivedStateOf.
    val contentAccessibility by remember { derivedStateOf { uiState.contentLoadedAccessibility(viewModel.resourceHelper) } }
    val lazyListState = rememberLazyListState()
    SystemUiColors()
    Scaffold(
        modifier = modifier.semantics {
            // When the accessibility text is null, no content description is set on the scaffold.
            contentAccessibility?.let { contentDescription = it }
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
        topBar = {
            TiendaSearchBar(
                hint = viewModel.resourceHelper.getSearchBarText(),
                language = viewModel.resourceHelper.locale.toLanguageTag(),
                modifier = Modifier
                    .background(TiendaTheme.semanticColors.background.primary)
                    .padding(horizontal = Spacing.large, vertical = Spacing.medium)
                    .clickableRipple {
                        // Tapping the search bar opens search restricted to products, passing null
                        // for the two remaining navigation arguments.
                        val searchParam = SearchParam(type = SearchResultType.PRODUCT.value)
                        navigator.navigate(SearchScreenDestination(param = searchParam), null, null)
                    },
                trailingIconContentDescription = if (viewModel.favoritesEnabled) R.string.barcode_scanner else null,
                trailingIcon = if (viewModel.favoritesEnabled) 2131230957 else null,
                onTrailingIconClick = {
                    eventHandler(
                        Navigation.Direction(BarcodeScanWrapperDestination(R.string.analytics_screen_barcode, true))
                    )
                }
            )
        }
    ) { innerPaddingValues ->
        when {
            // Failed is checked before the loader and list, so the error screen replaces the list
            // even when blocks are already loaded; a null failure message falls back to the
            // generic component_failed string.
            uiState is UiModel.Failed -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    ErrorRetry(
                        message = (uiState as UiModel.Failed).message
                            ?: resourceHelper.getString(R.string.component_failed),
                        resourceHelper = resourceHelper,
                        onRetry = viewModel::retry
                    )
                }
            }

            // For example, Loading with zero blocks lands here, while Loading with three blocks
            // falls through to the list branch below.
            isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    CellLoadMore(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            else -> {
                // With blocks already shown, a reload keeps the list visible and only shows the
                // pull-to-refresh indicator; Success or any other non-failed state hides it.
                val shouldShowRefreshIndicator =
                    uiState is UiModel.Loading && !isBlocksEmpty
                TiendaPullToRefresh(
                    isRefreshing = { shouldShowRefreshIndicator },
                    onSwipeToRefresh = viewModel::retry,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // lazyListState is remembered outside the branch selection, so the scroll
                    // position is kept when the screen switches to the loader and back.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = lazyListState,
                        contentPadding = innerPaddingValues
                    ) {
                        // The scaffold's inner padding is passed as content padding, so the first
                        // block starts below the search bar while the list can still scroll under
                        // it.
                        blockList(
                            blocks = blocks,
                            onEvent = eventHandler,
                            resourceHelper = resourceHelper,
                            blockContext = BlockContext.Other,
                            imageLoader = imageLoader,
                            analyticsHelper = analyticsHelper
                        )
                    }
                }
            }
        }
    }
}
