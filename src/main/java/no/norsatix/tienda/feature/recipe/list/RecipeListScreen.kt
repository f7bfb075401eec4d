/*
 * Renders a scrollable recipe list screen driven by a view model's UI state flow. The composable
 * collects that state and derives the toolbar title and an accessibility description from it. It
 * then maps each list item, by its runtime type, to a matching cell inside a lazy column. Every
 * cell event goes through one event handler built from the navigator, which also forwards events
 * to the view model's event flow; tapping a tag opens another instance of this same screen
 * filtered by that tag. After the list, the failed, empty and first-load states add an error retry
 * view, an empty-state tip or a loading cell to the same scaffold content.
 */
package no.norsatix.tienda.feature.recipe.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.RecipeListScreen as RecipeListScreenDestination
import timber.log.Timber
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ChipGroup
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.contentLoadedAccessibility
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.HeaderBlock
import no.norsatix.tienda.core.ui.block.compose.InfoActionBlock
import no.norsatix.tienda.core.ui.block.compose.ListFooter
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.block.compose.RecipeSuggestion
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.cell.RecipeCarousel
import no.norsatix.tienda.feature.recipe.cell.RecipeHeader
import no.norsatix.tienda.feature.recipe.cell.RecipeTagListItem
import no.norsatix.tienda.feature.recipe.model.RecipeCarouselUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeHeaderUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import no.norsatix.tienda.feature.recipe.shouldFillWidthRecipes
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The view model is resolved through Koin with param as its parameter. imageLoader and
 * resourceHelper default to injected instances, and callers can pass their own.
 */
@Composable
fun RecipeListScreen(
    param: RecipeList,
    navigator: DestinationsNavigator,
    screenNameRes: Int = R.string.analytics_screen_recipe_list,
    viewModel: RecipeListViewModel = koinViewModel { parametersOf(param) },
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // The handler gets the navigator plus a callback that emits into the view model's event flow
    // with tryEmit. tryEmit never suspends, so it can be called from plain click lambdas, but it
    // reports failure instead of waiting when the flow has no room.
    val eventHandler = listEventHandler(navigator, onEvent = { viewModel.viewEvents.tryEmit(it) })
    // The State object is kept rather than delegated, so the derivedStateOf blocks below read
    // uiState.value and recompute only when the state changes.
    val uiState = viewModel.uiState.collectAsState()
    // A null description leaves contentDescription unset on the scaffold.
    val accessibility by remember {
        derivedStateOf { uiState.value.contentLoadedAccessibility(viewModel.res) }
    }
    // Items are read from data in whatever state carries it, so a state that still holds earlier
    // data keeps the list visible. Null data gives an empty list, and the lazy column then draws
    // nothing.
    val listItems = uiState.value.data?.items ?: emptyList()
    val title by remember {
        derivedStateOf {
            // Fallback order: loaded title, then param.name, then the string for param.titleRes,
            // then an empty string. For example, with no data, a null name and titleRes set, the
            // toolbar shows the resource string.
            uiState.value.data?.title
                ?: param.name
                ?: param.titleRes?.let { resourceHelper.getString(it) }
                ?: ""
        }
    }

    SystemUiColors()

    // The accessibility description is set on the whole scaffold, so it describes the screen as a
    // whole rather than a single cell.
    Scaffold(
        modifier =
            Modifier.fillMaxSize()
                .semantics { accessibility?.let { contentDescription = it } },
        topBar = {
            Column(modifier = Modifier.background(TiendaTheme.semanticColors.a.a, RectangleShape)) {
                // Back press pops the navigator directly instead of going through eventHandler.
                TiendaToolBarWithBackButton(
                    onBackPress = { navigator.popBackStack() },
                    title = title,
                    backgroundColor = TiendaTheme.semanticColors.a.a,
                )
            }
        },
        containerColor = TiendaTheme.semanticColors.a.a,
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            // The index is used after the cell to decide whether a divider follows it. Every item
            // gets SpacingScale.c padding, and only items for which shouldFillWidthRecipes is true
            // fill the width.
            tiendaItems(listItems) { index, item ->
                Box(
                    modifier =
                        (if (item.shouldFillWidthRecipes()) Modifier.fillMaxWidth() else Modifier)
                            .padding(SpacingScale.c),
                ) {
                    // Branches are checked in order and the first match wins, so a type matching
                    // several checks renders only through the earliest one. An unmatched type is
                    // only logged, leaving an empty padded box in the list.
                    when (item) {
                        is RecipeCarouselUiItem ->
                            RecipeCarousel(item, onEvent = { eventHandler(it) })
                        is RecipeHeaderUiItem ->
                            RecipeHeader(item, resourceHelper, onEvent = eventHandler)
                        is RecipeTagUiItem ->
                            RecipeTagListItem(
                                item,
                                imageLoader,
                                {
                                    // The new list takes the tag's title as its name and a
                                    // RecipesTag type carrying the tag id. The destination is this
                                    // same screen, reported under the category analytics screen
                                    // name.
                                    val list =
                                        RecipeList(
                                            item.title,
                                            type = RecipeListType.RecipesTag(item.id),
                                        )
                                    val destination = RecipeListScreenDestination(list, R.string.analytics_screen_recipe_category)
                                    // Tag navigation is wrapped as a Navigate event and sent
                                    // through eventHandler, so it takes the same path as
                                    // navigation raised by other cells.
                                    eventHandler(Navigate(Navigation.Direction(destination)))
                                },
                            )
                        is BlockItemUi.RecipeSuggestionUi ->
                            RecipeSuggestion(item, onEvent = { eventHandler(it) })
                        is RecipeUiItem ->
                            KRecipeTile(item, onEvent = { eventHandler(it) })
                        is BlockItemUi.ChipsGroupItemUi ->
                            ChipGroup(
                                item,
                                Modifier.padding(top = if (item.extraPadding) SpacingScale.e else SpacingScale.c),
                                onEvent = { eventHandler(it) },
                            )
                        is BlockItemUi.HeaderBlockItemUi ->
                            HeaderBlock(item, { eventHandler(it) })
                        is BlockItemUi.InfoActionItemUi ->
                            InfoActionBlock(item, { eventHandler(it) }, loader = imageLoader)
                        is BlockItemUi.ListFooterUi ->
                            ListFooter(item, Modifier.padding(bottom = SpacingScale.e), { eventHandler(it) })
                        is BlockItemUi.ListHeaderUi ->
                            ListHeader(
                                item,
                                textAlign = TextAlign.Start,
                                titleTextStyle = TiendaTheme.typography.headlineSmall.copy(color = TiendaTheme.semanticColors.a.b),
                            )
                        is ProductListItem ->
                            key(item.id) {
                                // key(item.id) ties the row's remembered state to the product id
                                // rather than its position, so that state stays with the product
                                // if the list reorders.
                                ProductRowView(item, onEvent = { eventHandler(it) })
                            }
                        is BlockItemUi.TipItemUi ->
                            KTip(
                                item,
                                { eventHandler(it) },
                                imageLoader,
                                Modifier.padding(horizontal = SpacingScale.e, vertical = TiendaDimensions.spacing2),
                            )
                        is BlockItemUi.ListLoadMoreUi ->
                            CellLoadMore(path = item.url, onEvent = { eventHandler(it) })
                        else -> Timber.e("List item not implemented: ${item.itemId}")
                    }
                }
                // Product rows are separated by a divider
                if (listItems.getOrNull(index) is ProductListItem) {
                    // The divider is drawn after the row's box, so it sits below the row, inset
                    // from the start by SpacingScale.e.
                    KDivider(
                        Modifier.background(TiendaTheme.semanticColors.a.b, RectangleShape)
                            .padding(start = SpacingScale.e),
                    )
                }
            }
        }

        // These overlays are composed after the lazy column in the same content lambda. Any state
        // not matched below adds nothing.
        when (val value = uiState.value) {
            is UiModel.Failed ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // A null failure message falls back to the generic component_failed string.
                    // Retry asks the view model to load again.
                    ErrorRetry(
                        value.message ?: resourceHelper.getString(R.string.component_failed),
                        resourceHelper,
                        onRetry = { viewModel.retry() },
                    )
                }
            is UiModel.Empty -> {
                // Title, description and icon for the empty state come from the view model. The
                // title fills both of the first two fields of the tip model.
                val emptyUI = viewModel.getEmptyUI()
                Box(modifier = Modifier.fillMaxSize().padding(SpacingScale.g)) {
                    // The button carries Navigation.Unknown, and every event the tip raises is
                    // handled by popping the back stack instead of going through eventHandler, so
                    // the button only leads back.
                    KTip(
                        BlockItemUi.TipItemUi(
                            emptyUI.title,
                            emptyUI.title,
                            emptyUI.description,
                            BlockImageUi.HasImage(ImageUi.VectorResource(emptyUI.icon)),
                            BlockButtonUi.ActionButton(
                                resourceHelper.getString(R.string.recipe_listings_empty_button_label),
                                Navigation.Unknown(),
                            ),
                        ),
                        { navigator.popBackStack() },
                        imageLoader,
                        Modifier.align(Alignment.Center),
                    )
                }
            }
            is UiModel.Loading ->
                if (value.data == null) {
                    // The spinner shows only on a first load. A reload that still carries data
                    // keeps showing the list without it.
                    CellLoading()
                }
            else -> Unit
        }
    }
}
