/*
 * Renders a content page chosen by `slug` as a scrolling grid of typed blocks, with floating
 * buttons that give way to a toolbar as the page header scrolls. The composable reads UI state and
 * the block list from a view model built with the slug, then shows an error, a spinner or the grid
 * depending on the state. Each block type maps to its own cell, and each block is followed by a
 * full-width spacer. The header cell writes a shared toolbar alpha that fades the toolbar in and
 * removes the floating buttons once it reaches 1. Cell actions go through one handler built from
 * the navigator and a lambda that emits into the view model's event stream.
 */
package no.norsatix.tienda.feature.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belretec.messenger.support.FullScreenImageScreenDestination
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ParallaxHeaderButton
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellCtaBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.CellPageHeaderBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellCardBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellHeadingBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellLinkBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellPageLinkBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellProductBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellRecipeRowBlock
import no.norsatix.tienda.core.ui.cell.compose.sanity.cellTextBlock
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.sanity.CardBlockUi
import no.norsatix.tienda.core.ui.model.sanity.CtaBlockUi
import no.norsatix.tienda.core.ui.model.sanity.HeadingBlockUi
import no.norsatix.tienda.core.ui.model.sanity.LinkBlockUi
import no.norsatix.tienda.core.ui.model.sanity.PageLinkBlockUi
import no.norsatix.tienda.core.ui.model.sanity.ProductBlockUi
import no.norsatix.tienda.core.ui.model.sanity.RecipeRowBlockUi
import no.norsatix.tienda.core.ui.model.sanity.SanityHeaderUi
import no.norsatix.tienda.core.ui.model.sanity.TextBlockUi
import no.norsatix.tienda.feature.base.BaseToolbar
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The view model is resolved through Koin with the slug as its parameter, so each slug gets a
 * model built for that page. The resource helper and image loader are injected by default, and
 * callers may pass their own.
 */
@Composable
fun SanityCampaignScreen(
    slug: String,
    destinationsNavigator: DestinationsNavigator,
    model: SanityViewModel = koinViewModel(parameters = { parametersOf(slug) }),
    helper: ResourceHelper = koinInject(),
    loader: ImageLoader = koinInject(),
) {

    // Setup
    val isWide = LocalWindowSizeClass.current.widthSizeClass != WindowWidthSizeClass.Compact
    // The no-argument `collectAsState` needs a `StateFlow`, so a current value is always present.
    // It chooses the branch below and supplies the toolbar title through `data?.title`.
    val uiState by model.uiState.collectAsState()
    // This collects with an empty starting list, so a `Success` state can briefly draw an empty
    // grid. Until the first emission, the header lookup for the image button also finds nothing.
    val listItems by model.listItems.collectAsState(emptyList())
    // Events are pushed with the non-suspending `tryEmit`, so click callbacks can call the handler
    // without a coroutine scope.
    val listEvents = listEventHandler(navigator = destinationsNavigator) { model.viewEvents.tryEmit(it) }
    // Only the header cell's `updateToolbarAlpha` callback writes this value. It starts at 0, so
    // the toolbar is invisible and the floating buttons get full elevation. For example, 0.25
    // gives a toolbar that is 25% opaque and buttons at elevation 0.75. It survives recreation
    // through `rememberSaveable`.
    var toolbarAlpha by rememberSaveable { mutableFloatStateOf(0f) }
    // Three places share this one grid state: the grid's scroll position, the header's
    // `topPadding`, and the derived `pageHeaderInvisible` flag. Replacing it in only one of those
    // places would break the parallax effect.
    val gridState = rememberLazyGridState()
    // The page header is scrolled out of view once the first visible item is past it
    val pageHeaderInvisible: Boolean by remember { derivedStateOf { gridState.firstVisibleItemIndex > 0 } }

    // Toolbar colors
    val toolbarBackground = TiendaTheme.semanticColors.background.primary

    // Children are stacked in order: content, then the floating buttons at zIndex 3, then the
    // toolbar at zIndex 2. While both are visible, the buttons draw above the toolbar. The
    // toolbar's title lambda falls back to an empty string when data or title is null.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = toolbarBackground, shape = RectangleShape),
    ) {
        // `Failed` shows the model's message, or the accessibility retry string when that is null,
        // and sends `Retry` through the handler. `Other` draws no content, but the buttons and
        // toolbar still render. In `Success`, the grid has two columns unless the width class is
        // Compact. Header, CTA and spacer items span the whole line, while the `cell…` extension
        // functions add their own items. The header's `topPadding` is the scroll offset of
        // whichever item is first. Scrolled 120px with the header still first, it receives 120.
        // Once the first visible index is 1 or more, `transparent` becomes true.
        when (uiState) {
            is UiModel.Failed -> ErrorRetry(
                message = (uiState as UiModel.Failed).message ?: helper.getString(R.string.accessibility_retry),
                resourceHelper = helper,
                onRetry = { listEvents(Retry) },
            )

            is UiModel.Loading -> CellLoading()

            is UiModel.Other -> {}

            is UiModel.Success -> LazyVerticalGrid(
                columns = GridCells.Fixed(if (isWide) 2 else 1),
                state = gridState,
                horizontalArrangement = Arrangement.Center,
                content = {
                    listItems.forEach { item ->
                        when (item) {
                            is CardBlockUi -> cellCardBlock(
                                item = item,
                                imageLoader = loader,
                                onEvent = listEvents,
                            )

                            is CtaBlockUi -> item(
                                span = { GridItemSpan(maxLineSpan) },
                                content = {
                                    CellCtaBlock(
                                        item = item,
                                        onEvent = listEvents,
                                    )
                                },
                            )

                            is LinkBlockUi -> cellLinkBlock(
                                link = item,
                                onEvent = listEvents,
                            )

                            is SanityHeaderUi -> item(
                                span = { GridItemSpan(maxLineSpan) },
                                content = {
                                    CellPageHeaderBlock(
                                        headerUi = item,
                                        topPadding = gridState.firstVisibleItemScrollOffset,
                                        imageLoader = loader,
                                        transparent = pageHeaderInvisible,
                                        updateToolbarAlpha = { toolbarAlpha = it },
                                        onEvent = listEvents,
                                    )
                                },
                            )

                            is PageLinkBlockUi -> cellPageLinkBlock(
                                link = item,
                                imageLoader = loader,
                                onEvent = listEvents,
                            )

                            is ProductBlockUi -> cellProductBlock(
                                item = item,
                                largeScreen = isWide,
                                imageLoader = loader,
                                resourceHelper = helper,
                                onEvent = listEvents,
                            )

                            is RecipeRowBlockUi -> cellRecipeRowBlock(
                                item = item,
                                onEvent = listEvents,
                            )

                            is TextBlockUi -> cellTextBlock(
                                item = item,
                                imageLoader = loader,
                                largeScreen = isWide,
                                onEvent = listEvents,
                            )

                            is HeadingBlockUi -> cellHeadingBlock(
                                item = item,
                                imageLoader = loader,
                                onEvent = listEvents,
                            )
                        }
                        // Spacing after every block
                        item(
                            span = { GridItemSpan(maxLineSpan) },
                            content = { Spacer(modifier = Modifier.height(16.dp)) },
                        )
                    }
                },
            )
        }

        // Parallax header
        if (toolbarAlpha < 1f) {
            // This overlay exists only while the alpha is below 1. When the header reports full
            // opacity, both buttons leave composition and the toolbar's own back action takes
            // over.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(3f)
                    .padding(horizontal = SpacingScale.b),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Back pops the navigator directly instead of going through the event handler. Its
                // elevation shrinks as the toolbar appears: alpha 0.6 gives 0.4.
                ParallaxHeaderButton(
                    icon = R.drawable.ic_back_arrow,
                    contentDescription = helper.getString(R.string.common_back),
                    elevation = 1 - toolbarAlpha,
                    onClick = { destinationsNavigator.popBackStack() },
                )

                // Only the first header block counts, and the button appears only when that header
                // has an image URL. It is hidden from TalkBack and has no content description. A
                // tap routes a full-screen image destination, built with the URL and `true`,
                // through the shared handler.
                listItems.filterIsInstance<SanityHeaderUi>().firstOrNull()?.let { headerBlock ->
                    headerBlock.imageUrl?.let { backgroundImageLink ->
                        ParallaxHeaderButton(
                            icon = R.drawable.ic_articles,
                            contentDescription = null,
                            elevation = 1 - toolbarAlpha,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .hideFromTalkBack(),
                            onClick = {
                                listEvents(
                                    Navigation.Direction(FullScreenImageScreenDestination(backgroundImageLink, true))
                                )
                            },
                        )
                    }
                }
            }
        }

        // Toolbar
        BaseToolbar(
            { uiState.data?.title ?: "" },
            destinationsNavigator,
            Modifier
                .alpha(toolbarAlpha)
                .zIndex(2f),
            TiendaScreenToolbar.Back,
            toolbarBackground,
        ) {}
    }
}
