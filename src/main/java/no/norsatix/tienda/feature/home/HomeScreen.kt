/*
 * Renders the home feed by combining the home view model's state with the block view model's list
 * of blocks. Together they decide whether the screen shows a shimmer placeholder, an error panel
 * with retry, or the blocks inside a pull-to-refresh container. A search bar header sits above the
 * content when the view model asks for one, and its trailing icon leads to barcode scanning or the
 * profile tab. Block clicks and popups emitted by the home view model share one event handler,
 * which splits them between the two view models. Scroll-to-top requests arrive as a boolean flow
 * that the screen resets to false after acting on them.
 */
package no.norsatix.tienda.feature.home

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import kotlinx.collections.immutable.persistentListOf

import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.BarcodeScanWrapperDestination
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPullToRefresh
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.util.getSearchBarText
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.base.shimmering.CellShimmering

/**
 * Default arguments are evaluated in order, so the block view model's default can read homeUseCase
 * from the home view model resolved just before it. Passing a custom viewModel therefore also
 * feeds its use case to the default block view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navigator: DestinationsNavigator,
    @StringRes screenNameRes: Int = R.string.analytics_screen_home,
    imageLoader: ImageLoader = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: HomeComponentViewModel = koinViewModel(),
    blockViewModel: BlockViewModel = koinViewModel { parametersOf(viewModel.homeUseCase) }
) {
    // Block events go to the block view model, everything else to the home view model.
    val listEvents = listEventHandler(navigator) { event ->
        if (event is BlockEvent) {
            blockViewModel.onEvent(event)
        } else {
            viewModel.viewEvents.tryEmit(event)
        }
    }
    SystemUiColors()

    val viewState by viewModel.uiState.collectAsState()
    val popUp by viewModel.popUpScreen.collectAsState(null)
    val showHeader by viewModel.showSearchBar.collectAsState(HomeHeader.None)
    val lazyListState = rememberLazyListState()
    val blocks by blockViewModel.blockFlow.collectAsState(persistentListOf())

    // Success also counts here, so the shimmer stays up until blocks arrive, even after the home
    // state succeeded. For example, Success with an empty block list shows CellShimmering, while
    // Success with three blocks shows the list. Failed never shows the shimmer.
    val isLoading = viewState is UiModel.Loading<*> || viewState is UiModel.Success<*>
    val showShimmer = isLoading && blocks.isEmpty()
    // The pull-to-refresh spinner appears only when content is reloaded over existing blocks. The
    // first load is shown by the shimmer instead.
    val showLoadingIndicator = viewState is UiModel.Loading<*> && blocks.isNotEmpty()

    val scrollToTop by viewModel.scrollToTop.collectAsState(false)

    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            lazyListState.scrollToItem(0)
        }
        // Resetting to false changes the effect key, so a later true re-runs this effect and
        // scrolls again.
        viewModel.scrollToTop.tryEmit(false)
    }

    LaunchedEffect(popUp) {
        // A popup goes through the same handler as list events, so it reaches whichever view model
        // owns that event type. The effect re-runs only when a different popup value arrives.
        popUp?.let { listEvents(it) }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(TiendaTheme.semanticColors.background.primary),
    ) {
        // The header is hidden while the shimmer shows, so the search bar appears together with
        // the content rather than over the placeholder.
        val isHeaderAnimatedVisible = (showHeader != HomeHeader.None) && !showShimmer

        if (isHeaderAnimatedVisible) {
            TiendaSearchBar(
                hint = viewModel.resourceHelper.getSearchBarText(),
                language = viewModel.resourceHelper.locale.toLanguageTag(),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small)
                        .clickableRipple {
                            // The bar itself acts as a button that opens the search screen; typing
                            // happens there.
                            navigator.navigate(SearchScreenDestination(), null, null)
                        },
                onTrailingIconClick = {
                    when (showHeader) {
                        // The trailing action matches the icon chosen below: the barcode scanner
                        // for SearchBar, the profile tab for Profile, and nothing otherwise, when
                        // no icon is drawn.
                        HomeHeader.SearchBar -> navigator.navigate(BarcodeScanWrapperDestination(), null, null)
                        HomeHeader.Profile ->
                            navigator.navigate(
                                ProfileTabScreen(R.string.analytics_screen_profile),
                                null,
                                null,
                            )
                        else -> {}
                    }
                },
                trailingIcon =
                    when (showHeader) {
                        HomeHeader.SearchBar -> R.drawable.ic_barcode
                        HomeHeader.Profile -> R.drawable.ic_contact_profile
                        else -> null
                    },
                trailingIconContentDescription =
                    when (showHeader) {
                        HomeHeader.SearchBar -> R.string.barcode_scanner
                        HomeHeader.Profile -> R.string.menu_sign_in
                        else -> null
                    },
            )
        }

        // Both a swipe and the error panel's retry call viewModel.retry. isRefreshing is passed as
        // a lambda, so the container reads the current value.
        TiendaPullToRefresh(
            isRefreshing = { showLoadingIndicator },
            onSwipeToRefresh = { viewModel.retry() },
            modifier = Modifier.fillMaxSize(),
        ) {
            if (showShimmer) {
                CellShimmering()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                ) {
                    // The delegated viewState property cannot be smart-cast, so it is copied into
                    // a local before the Failed check.
                    val ui = viewState
                    // On failure the error panel replaces the whole list, even if blocks from an
                    // earlier load are still held. fillParentMaxSize makes the panel fill the
                    // viewport of the lazy list.
                    if (ui is UiModel.Failed<*>) {
                        item(key = "error") {
                            ErrorRetry(
                                message = ui.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                                resourceHelper = resourceHelper,
                                onRetry = { viewModel.retry() },
                                modifier = Modifier.fillParentMaxSize(),
                            )
                        }
                    } else {
                        // Block clicks go through listEvents, so BlockEvent instances reach the
                        // block view model and all other events go to the home view model.
                        blockList(
                            blocks,
                            blockContext = BlockContext.Other,
                            resourceHelper = resourceHelper,
                            imageLoader = imageLoader,
                            analyticsHelper = analyticsHelper,
                            onEvent = listEvents,
                        )
                    }
                }
            }
        }
    }
}
