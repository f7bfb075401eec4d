/*
 * Renders a recipe browsing screen: a toolbar, a search field and a body that depends on the view
 * model's UI state. It also shows a filter bottom sheet whenever the latest view event asks for
 * one. The view model is created with the incoming search query, and the screen collects three of
 * its flows: UI state, filter sections and one-off view events. Every user action goes through one
 * event callback, which either navigates or pushes the event back into the view model. On success
 * the grid stacks an optional filter row, then a search spinner, an empty state or the recipe
 * tiles, then an optional load-more cell and a trailing spacer.
 */
package no.norsatix.tienda.feature.recipe.allrecipes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.SearchBarType
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesEvent
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesViewEvent
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesEmptyState
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterBottomSheet
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterRow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * searchQuery reaches the view model only through parametersOf at creation, so a later change to
 * this argument has no effect on an already created view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllRecipesScreen(
    searchQuery: String?,
    navigator: DestinationsNavigator,
    @StringRes titleRes: Int = R.string.analytics_screen_recipes_all,
    viewModel: AllRecipesViewModel = koinViewModel(parameters = { parametersOf(searchQuery) }),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // The forwarding lambda uses tryEmit, which does not suspend, so the callback can be called
    // straight from click and text-change handlers.
    val onEvent = listEventHandler(navigator) { viewModel.viewEvents.tryEmit(it) }

    // Collecting with a null start value means no sheet is drawn before the first event arrives.
    // The last emitted event stays as state, so whatever it asks for persists across
    // recompositions until a newer event replaces it.
    val viewEvent by viewModel.uiEvents.collectAsState(null)
    val uiModel by viewModel.uiState.collectAsState()
    // Starts from an empty persistent list so the sheet has something to render before the filter
    // flow first emits.
    val filterUiModel by viewModel.filterSections.collectAsState(persistentListOf())
    val keyboardController = LocalSoftwareKeyboardController.current

    // Uses the same colour value as the toolbar, search bar and scaffold background below.
    SystemUiColors(TiendaTheme.semanticColors.a.a)

    // A null value fails this check, so nothing is drawn. The when covers OpenFilterBottomSheet
    // and NoSheet.
    if (viewEvent is AllRecipesViewEvent) {
        when (viewEvent) {
            is AllRecipesViewEvent.OpenFilterBottomSheet -> {
                // Runs on every composition of this branch, so the soft keyboard is closed while
                // the sheet is on screen.
                keyboardController?.hide()
                // Dismissing only sends CloseBottomSheetClicked. The sheet stays on screen until
                // uiEvents emits something other than OpenFilterBottomSheet.
                AllRecipesFilterBottomSheet(
                    filterSections = filterUiModel,
                    onDismiss = { onEvent(AllRecipesEvent.CloseBottomSheetClicked) },
                    onEvent = onEvent,
                )
            }

            is AllRecipesViewEvent.NoSheet -> Unit
        }
    }

    // Content insets are zeroed because the top bar applies statusBarsPadding itself. As a result,
    // scaffoldPadding only reserves room for the top bar's height.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(TiendaTheme.semanticColors.a.a, RectangleShape)
                    .statusBarsPadding(),
            ) {
                TiendaToolBarWithBackButton(
                    onBackPress = { navigator.popBackStack() },
                    title = resourceHelper.getString(R.string.product_search_header_all_recipes),
                    backgroundColor = TiendaTheme.semanticColors.a.a,
                    elevation = 0.dp,
                )

                // rememberSaveable keeps the typed text across configuration changes. It starts
                // empty whatever searchQuery was.
                var searchText by rememberSaveable { mutableStateOf("") }
                // Each edit stores the full text locally and sends it whole as ChangeSearchQuery;
                // the callback's second argument is ignored.
                TiendaSearchBar(
                    hint = resourceHelper.getString(R.string.recipe_search_placeholder),
                    language = resourceHelper.locale.toLanguageTag(),
                    modifier = Modifier
                        .background(TiendaTheme.semanticColors.a.a, RectangleShape)
                        .padding(start = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.c),
                    input = searchText,
                    type = SearchBarType.Search,
                    onNextKeyAndInputChange = { text, _ ->
                        searchText = text
                        onEvent(AllRecipesEvent.ChangeSearchQuery(text))
                    },
                    requestFocus = false,
                )
            }
        },
        containerColor = TiendaTheme.semanticColors.a.a,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { scaffoldPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(scaffoldPadding)) {
            // Copying the delegated state into a local val lets the branches smart-cast it. Any
            // UiModel subtype not listed falls to else and draws nothing.
            when (val state = uiModel) {
                is UiModel.Loading -> {
                    CellLoading(
                        modifier = Modifier.fillMaxSize(),
                        color = TiendaTheme.semanticColors.a.a,
                    )
                }

                is UiModel.Failed -> ErrorRetry(
                    message = state.message ?: resourceHelper.getString(R.string.component_failed),
                    resourceHelper = resourceHelper,
                    onRetry = { onEvent(Retry) },
                )

                is UiModel.Success -> {
                    val data = state.data
                    // Only the Compact width class gives 2 columns; Medium and Expanded both give
                    // 4.
                    val isCompact =
                        LocalWindowSizeClass.current.widthSizeClass == WindowWidthSizeClass.Compact

                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (!isCompact) 4 else 2),
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                // Hide the keyboard as soon as the list is touched
                                awaitPointerEventScope {
                                    // pointerInput(Unit) keeps this one coroutine alive for as
                                    // long as the grid is composed. It therefore uses the
                                    // keyboardController captured in that first composition.
                                    // Events are read but not consumed, so scrolling and tile
                                    // clicks still get them.
                                    while (true) {
                                        val event = awaitPointerEvent()
                                        if (event.type == PointerEventType.Press) {
                                            keyboardController?.hide()
                                        }
                                    }
                                }
                            },
                        contentPadding = PaddingValues(horizontal = SpacingScale.e),
                        verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
                        horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
                    ) {
                        // The row is shown whenever any filter section exists, even if none is
                        // active. maxLineSpan makes it fill the whole row in both 2 and 4 column
                        // layouts.
                        if (data.filterSections.isNotEmpty()) {
                            item(key = "filter", span = { GridItemSpan(maxLineSpan) }) {
                                AllRecipesFilterRow(
                                    filters = data.getActiveFilters(),
                                    resourceHelper = resourceHelper,
                                    onEvent = onEvent,
                                )
                            }
                        }
                        // The branches are checked in order: a running search wins over an empty
                        // result, so a search that has found nothing yet shows the spinner, not
                        // the empty state.
                        if (data.searchInProgress) {
                            item(key = "loading-search", span = { GridItemSpan(maxLineSpan) }) {
                                CellLoading(
                                    modifier = Modifier.align(Alignment.Center),
                                    color = TiendaTheme.semanticColors.a.a,
                                )
                            }
                        } else if (data.recipes.isEmpty()) {
                            item(key = "empty", span = { GridItemSpan(maxLineSpan) }) {
                                // The clear-all option is offered only when at least one filter is
                                // active.
                                AllRecipesEmptyState(
                                    showClearAllFilters = data.getActiveFilters().isNotEmpty(),
                                    resourceHelper = resourceHelper,
                                    imageLoader = imageLoader,
                                    modifier = Modifier.align(Alignment.Center),
                                    onEvent = onEvent,
                                )
                            }
                        } else {
                            // Tiles are keyed by recipe id, so ids must be unique within the list.
                            // A duplicate key makes the lazy grid throw.
                            items(
                                items = data.recipes,
                                key = { it.id },
                            ) { item ->
                                KRecipeTile(
                                    item = item,
                                    onEvent = onEvent,
                                )
                            }
                        }

                        // This check is independent of the branch above, so the load-more cell is
                        // appended after the spinner or the empty state as well. Tapping it sends
                        // LoadMore.
                        if (data.hasMore) {
                            item(key = "more", span = { GridItemSpan(maxLineSpan) }) {
                                CellLoadMore(onEvent = { onEvent(AllRecipesEvent.LoadMore) })
                            }
                        }

                        // The fixed keys used here and above must not equal any recipe id, or the
                        // grid would see duplicate keys.
                        item(key = "spacing", span = { GridItemSpan(maxLineSpan) }) {
                            Spacer(Modifier.height(4.dp))
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
