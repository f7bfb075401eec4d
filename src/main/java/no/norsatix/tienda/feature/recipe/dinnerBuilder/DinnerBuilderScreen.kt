/*
 * Wires DinnerBuilderViewModel to a Scaffold. uiState drives the toolbar title, the bottom bar and
 * the rows, and overlayLoading covers the list while work runs. uiEvents drives both the
 * confirmation dialogs and the result sent back to the caller. Every user action, including back
 * and the dialog buttons, becomes an event through listEventHandler, so the view model decides
 * what follows; the screen itself only opens the search and goes back. DinnerBuilderRow picks the
 * composable for each row by its model type.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DeleteDinnerUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerHeaderUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerNameModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerSubheaderUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.EditDinnerNameDescription
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.EmptyDinnerUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.RefreshSuggestionsUi
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DeleteDinnerButton
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerBuilderBottomBar
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DinnerNameChoice
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.EditDinnerNameAndDescription
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.EmptyDinner
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.RefreshSuggestionsButton
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Creates a dinner (a shopping list of the products for one dinner) or edits one: name and
 * description, the chosen products with their amounts, suggestions to add, a search bar that opens
 * the product search in dinner mode, and a bottom bar that saves, or saves and fills the cart.
 * Leaving with unsaved changes and deleting ask first. Written from its destination
 * (DinnerBuilderScreenDestination), DinnerBuilderViewModel and the rows DinnerMapper makes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DinnerBuilderScreen(
    param: DinnerBuilderParam,
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    screenName: Int = R.string.analytics_screen_recipe_dinner_builder,
    isFlowRoot: Boolean = false,
    viewModel: DinnerBuilderViewModel = koinViewModel(parameters = { parametersOf(param) }),
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    SystemUiColors()

    val listEvents = listEventHandler(navigator) { viewModel.viewEvents.tryEmit(it) }
    val uiState by viewModel.uiState.collectAsState()
    val overlayLoading by viewModel.overlayLoading.collectAsState()
    // The last dialog event the view model sent; NoDialog hides both dialogs
    val dialogEvent by viewModel.uiEvents.collectAsState(null)
    val listState = rememberLazyListState()

    // A product picked in the search is scrolled into view once the list holds it
    LaunchedEffect(viewModel) {
        // Each index from scrollTo is animated to in turn; one scroll finishes before the next
        // starts.
        for (index in viewModel.scrollTo) {
            listState.animateScrollToItem(index)
        }
    }
    LaunchedEffect(viewModel) {
        // The result tells the caller (the kitchen's dinner bank) to reload: set at Save, before the
        // use case leaves the screen, and on leaving with the view model's reload
        viewModel.uiEvents.collect { event ->
            if (event is SetReload) resultNavigator.setResult(true)
            // navigateBack hands the event's reload flag back as the result and pops this screen.
            if (event is NavigateBack) resultNavigator.navigateBack(event.reload)
        }
    }

    // Back goes through the view model, which asks first when something would be lost
    BackHandler { listEvents(CloseClicked) }

    // Opens product search in dinner mode. dinnerListContext is read at each call, so the search
    // sees the current dinner. voiceSearch starts voice input at once; both callers below pass
    // false.
    val openSearch = { voiceSearch: Boolean ->
        navigator.navigate(
            SearchScreenDestination(
                screenName,
                SearchParam(
                    locationContext = "Dinner Builder",
                    amountType = ProductAmountType.DinnerSelectable,
                    dinnerListContext = viewModel.dinnerListContext(),
                    startVoiceSearchImmediately = voiceSearch,
                ),
            ),
        )
    }

    // The Scaffold padding keeps the states and the list clear of the toolbar and of the bottom
    // bar, which appears only once data exists.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                { listEvents(CloseClicked) },
                title = uiState.data?.title.orEmpty(),
                backgroundColor = TiendaTheme.semanticColors.background.primary,
            )
        },
        bottomBar = {
            uiState.data?.let { data ->
                DinnerBuilderBottomBar(
                    buttons = data.buttons,
                    totalPrice = data.totalPrice,
                    itemCount = data.numberProducts,
                    resourceHelper = resourceHelper,
                    onEvent = listEvents,
                )
            }
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
    ) { padding ->
        when (val state = uiState) {
            is UiModel.Failed -> Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Retry is sent as an event, like every other action on this screen.
                ErrorRetry(
                    state.message ?: resourceHelper.getString(R.string.component_failed),
                    resourceHelper,
                    onRetry = { listEvents(Retry) },
                )
            }

            is UiModel.Loading -> if (state.data == null) {
                // When earlier data exists, loading falls through to the list below, so the rows
                // stay on screen while new data loads.
                CellLoading(Modifier.fillMaxSize().padding(padding))
            }

            else -> {}
        }

        // Without data the body ends here, leaving only the error or the spinner.
        val data = uiState.data ?: return@Scaffold
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The search bar is the first item, so a row's index in the list is one more than its
            // index in listItems.
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item {
                    // The bar only opens the search: it never asks for focus, and a tap on the bar
                    // or on its leading icon navigates.
                    TiendaSearchBar(
                        hint = data.searchBarUi.hint,
                        language = resourceHelper.locale.toLanguageTag(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SpacingScale.e)
                            .clickable { openSearch(false) },
                        resourceHelper = resourceHelper,
                        onLeadingIconClick = { openSearch(false) },
                        requestFocus = false,
                    )
                }
                // The mode comes from the navigation argument, not from the view model.
                tiendaItems(data.listItems) { item ->
                    DinnerBuilderRow(item, param.dinnerMode, resourceHelper, imageLoader, listEvents)
                }
            }
            // The spinner is drawn inside the same Box after the list, so it covers the list area
            // but not the bars.
            if (overlayLoading) {
                CellLoading(Modifier.fillMaxSize())
            }
        }
    }

    // Both dialogs are drawn after the Scaffold, on top of it; null and any other event show
    // neither.
    when (dialogEvent) {
        // Cancel and an outside dismiss both send NoDialog; only the confirm button sends
        // ConfirmClose.
        ConfirmCloseDialog -> AlertDialog(
            onDismissRequest = { listEvents(NoDialog) },
            title = { Text(resourceHelper.getString(R.string.dinners_manage_dinner_discard_changes_heading)) },
            confirmButton = {
                TextButton(onClick = { listEvents(ConfirmClose) }) {
                    Text(resourceHelper.getString(R.string.common_cta_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { listEvents(NoDialog) }) {
                    Text(resourceHelper.getString(R.string.common_cancel))
                }
            },
        )

        // Same shape as the close dialog; confirming sends ConfirmDelete.
        ConfirmDeleteDialog -> AlertDialog(
            onDismissRequest = { listEvents(NoDialog) },
            title = { Text(resourceHelper.getString(R.string.dinners_manage_dinner_delete_dinner_cta)) },
            confirmButton = {
                TextButton(onClick = { listEvents(ConfirmDelete) }) {
                    Text(resourceHelper.getString(R.string.common_remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { listEvents(NoDialog) }) {
                    Text(resourceHelper.getString(R.string.common_cancel))
                }
            },
        )

        else -> {}
    }
}

/**
 * Picks the composable for one row by the runtime type of its model, each with its own padding and
 * text style.
 */
@Composable
private fun DinnerBuilderRow(
    item: Any,
    dinnerMode: DinnerMode,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit,
) {
    // An unknown type draws nothing and is only logged, so a new row model needs its own branch
    // here.
    when (item) {
        is EditDinnerNameDescription -> Box(Modifier.padding(horizontal = SpacingScale.e)) {
            // Name, description and links go in as separate values; edits come back as events
            // through onEvent.
            EditDinnerNameAndDescription(item.name, item.description, item.links, resourceHelper, onEvent)
        }

        is DinnerNameModel -> Box(Modifier.padding(horizontal = SpacingScale.e)) {
            DinnerNameChoice(item, resourceHelper, onEvent)
        }

        is DinnerHeaderUi -> Text(
            text = item.title.orEmpty(),
            modifier = Modifier.padding(start = SpacingScale.e, end = SpacingScale.e, top = SpacingScale.g, bottom = SpacingScale.c),
            style = TiendaTheme.typography.sectionTitle,
        )

        is DinnerSubheaderUi -> Text(
            text = item.title.orEmpty(),
            modifier = Modifier.padding(start = SpacingScale.e, end = SpacingScale.e, top = SpacingScale.e, bottom = SpacingScale.c),
            style = TiendaTheme.typography.blockTitle,
        )

        is EmptyDinnerUi -> EmptyDinner(
            addToListEnabled = item.emptySuggestions,
            resourceHelper = resourceHelper,
            imageLoader = imageLoader,
            modifier = Modifier.padding(SpacingScale.e),
        )

        is ProductListItem -> ProductRowView(item, imageLoader = imageLoader, resourceHelper = resourceHelper, onEvent = onEvent)

        is RefreshSuggestionsUi -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            RefreshSuggestionsButton(resourceHelper, onEvent)
        }

        is BlockItemUi.ListLoadMoreUi -> CellLoadMore(path = item.url, onEvent = onEvent)

        is DeleteDinnerUi -> if (dinnerMode is DinnerMode.Edit) {
            // Reached only in edit mode; in create mode this row draws nothing.
            Box(Modifier.fillMaxWidth().padding(SpacingScale.e), contentAlignment = Alignment.Center) {
                DeleteDinnerButton(resourceHelper, onEvent)
            }
        }

        else -> Timber.e("List item not implemented: $item")
    }
}
