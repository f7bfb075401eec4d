/*
 * Renders the recipe detail screen in Jetpack Compose, along with the cells for ingredient rows,
 * numbered instruction steps, instruction section headers and tips. RecipeDetailsScreen collects
 * the view model's flows as Compose state and sends user events through one handler to navigation
 * or to view model calls. It builds a LazyColumn from the success state: a header, a sticky tab
 * header, the selected tab's pager items and then the footer items. A toolbar and a row of
 * parallax header buttons share toolbarAlpha, so one fades in as the other fades out, and failure
 * and loading overlays are drawn after the main content.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.FullScreenImageScreenDestination
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.RecipeInfoStepperTooltipDestination
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.MarkdownText
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ParallaxHeaderButton
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductResultViewModel
import no.norsatix.tienda.feature.recipe.model.RecipeIngredient
import no.norsatix.tienda.feature.recipe.model.RecipeInstruction
import no.norsatix.tienda.feature.recipe.model.RecipeInstructionHeader
import no.norsatix.tienda.feature.recipe.model.RecipeTip
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Draws one ingredient as a row with a quantity chip and a description. The weights 0.35 and 0.8
 * split the width left after spacing in proportion, so the chip slot gets about 0.35 / 1.15 ≈ 30%
 * and the description about 70%.
 */
@Composable
fun IngredientRowCell(
    recipeIngredient: RecipeIngredient,
) {
    Row(
        modifier = Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.c),
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.e),
    ) {
        // The chip is aligned to the end of its slot, so chips of different widths all line up
        // against the start of the description column.
        Box(modifier = Modifier.weight(0.35f, true)) {
            // The background is applied before the padding, so the rounded coloured shape includes
            // the inner padding. A single line with ellipsis keeps a long quantity from wrapping
            // and making the row taller.
            Text(
                text = recipeIngredient.quantityUnit,
                modifier = Modifier
                    .background(
                        TiendaTheme.semanticColors.b.b,
                        RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
                    )
                    .padding(horizontal = SpacingScale.c, vertical = TiendaDimensions.spacing2)
                    .align(Alignment.CenterEnd),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TiendaTheme.typography.r,
            )
        }
        Text(
            text = recipeIngredient.description,
            modifier = Modifier.weight(0.8f, true),
            style = TiendaTheme.typography.q,
        )
    }
}

/**
 * The Koin view model is created with args as its parameter, so each destination's recipe
 * arguments reach it. The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecipeDetailsScreen(
    args: RecipeDetail,
    navigator: DestinationsNavigator,
    screenName: Int = R.string.analytics_screen_recipe_detail,
    viewModel: RecipeDetailViewModel = koinViewModel { parametersOf(args) },
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Maps events specific to this screen: the stepper info event opens a tooltip destination, and
    // buy, portion and ingredient-check events become view model calls. The when has no else
    // branch, so any other event does nothing inside this lambda.
    val onEvent = listEventHandler(navigator) { event: UiEvent ->
        when (event) {
            is OnClickStepperInfo -> navigator.navigate(RecipeInfoStepperTooltipDestination)
            is RecipeBuyAction -> viewModel.addCartItemForRecipe(event.isToBuy)
            is PortionChange -> viewModel.portionSelected(event.change)
            is RecipeDetailViewModel.IngredientSelected -> viewModel.onProductSelected(event.id, event.isChecked)
        }
    }
    val uiState by viewModel.uiState.collectAsState()
    // Starts as false, so the recipe reads as not in the cart until the flow first emits.
    val isRecipeInCart by viewModel.isRecipeInCart.collectAsState(false)
    val isPortionAddEnabled by viewModel.isPortionAddEnabled.collectAsState()
    val isPortionReduceEnabled by viewModel.isPortionReduceEnabled.collectAsState()
    // Starts as null. The heart checks isLikedByUser == true, so until the first emission it shows
    // the not-liked icon and the add-to-favorites description.
    val likeByUser by viewModel.isSavedByUser.collectAsState<RecipeDetailViewModel.LikeByUser, RecipeDetailViewModel.LikeByUser?>(null)
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every change of
    // the first visible index.
    val isListScrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // Opacity of the top toolbar; the parallax header buttons fade out as it becomes visible
    var toolbarAlpha by rememberSaveable { mutableFloatStateOf(0f) }
    // The State object itself is kept because StickyTabHeaderContent takes it. The delegated value
    // below is used to index the tabs.
    val selectedTabState = viewModel.selectedTabIdx.collectAsState()
    val selectedTabIdx by selectedTabState
    val finishedSteps by viewModel.finishedSteps.collectAsState()
    // Saveable, so the ingredient expansion survives configuration changes. It starts expanded and
    // is only changed by the callback passed to the item content.
    var ingredientsExpanded by rememberSaveable { mutableStateOf(true) }
    val addingRecipeLoading by viewModel.isAddingRecipeLoading.collectAsState()

    // Shared with the change-product flow, so it is scoped to the activity
    val resultViewModel = (LocalContext.current as? ComponentActivity)?.let { activity ->
        koinViewModel<ChangeProductResultViewModel>(viewModelStoreOwner = activity)
    }

    // Runs once while the screen stays in composition. Each alternate product selected elsewhere
    // is passed to a new ChangeIngredientCollector for this view model, and collectLatest cancels
    // unfinished handling of an earlier value. When the context is not a ComponentActivity,
    // resultViewModel is null and nothing is collected.
    LaunchedEffect(Unit) {
        resultViewModel?.alternateSelected?.collectLatest { ChangeIngredientCollector(viewModel)(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.a.a),
    ) {
        // Only an exact true picks the liked icon, so both null and false pick the other one. The
        // same icon and description are reused by the parallax heart button, so the two never
        // disagree.
        val heartIcon = if (likeByUser?.isLikedByUser == true) 2131231159 else 2131231160
        val heartContentDescription = resourceHelper.getString(
            if (likeByUser?.isLikedByUser == true) {
                R.string.recipe_favorite_accessibility_remove_from_favorites
            } else {
                R.string.recipe_favorite_accessibility_add_to_favorites
            },
        )
        val heartIconClicked = { viewModel.likedByUserClick() }
        // Reads uiState.data at the time of the click, so a tap before any data has loaded is
        // ignored.
        val shareClicked: () -> Unit = {
            val data = uiState.data
            if (data != null) {
                onEvent(Navigation.Action.Share(data.title, data.url))
            }
        }

        // zIndex 2 draws the toolbar above the list. Its alpha comes from toolbarAlpha, which
        // starts at 0, so it is invisible until the header reports scrolling.
        TiendaToolBarWithBackButton(
            { navigator.popBackStack() },
            Modifier
                .zIndex(2f)
                .alpha(toolbarAlpha),
            resourceHelper.getString(R.string.recipe_title_single),
            backgroundColor = TiendaTheme.semanticColors.a.a,
        ) {
            IconButton(onClick = heartIconClicked) {
                Icon(painter = painterResource(heartIcon), contentDescription = heartContentDescription)
            }
            IconButton(onClick = shareClicked) {
                Icon(
                    painter = painterResource(2131231371),
                    contentDescription = resourceHelper.getString(R.string.recipe_share),
                )
            }
        }

        LazyColumn(
            modifier = Modifier
                .background(TiendaTheme.semanticColors.a.b)
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = SpacingScale.e),
        ) {
            // Copied into a local because uiState is a delegated property and cannot be
            // smart-cast. The local keeps the UiModel.Success cast valid for the rest of this
            // block.
            val state = uiState
            if (state is UiModel.Success) {
                val data = uiState.data
                if (data != null) {
                    // Gets the first item's scroll offset, the scrolled flag and a setter for
                    // toolbarAlpha. That setter is the only place in this file where toolbarAlpha
                    // is written.
                    recipeDetailHeader(
                        imageLoader,
                        resourceHelper,
                        data,
                        isRecipeInCart,
                        isPortionAddEnabled,
                        isPortionReduceEnabled,
                        addingRecipeLoading.isLoading,
                        listState.firstVisibleItemScrollOffset,
                        isListScrolled,
                        { toolbarAlpha = it },
                        { onEvent(it) },
                    )
                }
                // Pins the tab header to the top of the viewport once it scrolls up there.
                stickyHeader {
                    StickyTabHeaderContent(selectedTabState, state, imageLoader, viewModel)
                }
                // The rows are the selected tab's pager items followed by the footer items. For
                // example, 5 tab items and 2 footers give 7 rows, indexed 0 to 6.
                val items = ArrayList<GenericListItem>()
                // selectedTabIdx.second indexes the tab list directly. The view model must keep it
                // within recipeTabs.tabs, because an empty list or a stale index throws here.
                val tabId = state.data.recipeTabs.tabs[selectedTabIdx.second].id
                // A tab id with no entry in pagerItems adds nothing, and the list then shows only
                // the footers.
                items.addAll(state.data.recipeTabs.pagerItems[tabId] ?: emptyList())
                items.addAll(state.data.footerItems)
                // Each row is drawn by RecipeDetailItemContent, which also draws the dividers
                // between neighbouring rows.
                tiendaItems(items.toImmutableList()) { index, _ ->
                    RecipeDetailItemContent(
                        viewModel,
                        imageLoader,
                        index,
                        items,
                        items,
                        ingredientsExpanded,
                        isRecipeInCart,
                        addingRecipeLoading,
                        finishedSteps,
                        { onEvent(it) },
                        // The expansion toggle is handled locally and never forwarded.
                        { ingredientsExpanded = it },
                    )
                }
            }
        }

        // The parallax buttons stay composed only while the toolbar is not fully opaque. Each one
        // uses 1 - toolbarAlpha, so at 0.25 the toolbar shows at 25% and the buttons at 75%.
        // zIndex 3 draws them above the toolbar.
        if (toolbarAlpha < 1f) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(3f)
                    .padding(horizontal = SpacingScale.b),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Back button; it pops the back stack, just like the toolbar's back action.
                ParallaxHeaderButton(
                    2131230941,
                    resourceHelper.getString(R.string.common_back),
                    1f - toolbarAlpha,
                ) {
                    navigator.popBackStack()
                }
                Row {
                    // Has no content description and is hidden from TalkBack. It opens the recipe
                    // image full screen, passing true as the second argument, and does nothing
                    // while there is no data.
                    ParallaxHeaderButton(2131231280, null, 1f - toolbarAlpha, Modifier.hideFromTalkBack()) {
                        val data = uiState.data
                        if (data != null) {
                            onEvent(Navigation.Direction(FullScreenImageScreenDestination(data.imageUrl, true)))
                        }
                    }
                    // Shares the heart icon, description and click handler with the toolbar's
                    // button.
                    ParallaxHeaderButton(heartIcon, heartContentDescription, 1f - toolbarAlpha) {
                        heartIconClicked()
                    }
                    ParallaxHeaderButton(
                        2131231371,
                        resourceHelper.getString(R.string.recipe_share),
                        1f - toolbarAlpha,
                    ) {
                        shareClicked()
                    }
                }
            }
        }
    }

    // Drawn after the main Box, so these overlays sit on top of it. A failure shows its own
    // message, or the generic failure string when the message is null, and the retry button calls
    // the view model. Loading shows a transparent loading cell, and any other state adds nothing.
    when (val state = uiState) {
        is UiModel.Failed -> Box(modifier = Modifier.fillMaxSize()) {
            ErrorRetry(
                state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                resourceHelper,
                onRetry = { viewModel.retry() },
            )
        }
        is UiModel.Loading -> CellLoading(Modifier.background(Color.Transparent))
        else -> Unit
    }
}

/**
 * Draws one instruction step. The circle shows the instruction id as the step number and turns
 * into a check mark once that id is in finishedSteps. Tapping the circle sends InstructionClicked
 * with the id, and the step's ingredients are listed underneath.
 */
@Composable
fun RecipeInstructionCell(
    recipeInstruction: RecipeInstruction,
    finishedSteps: ImmutableSet<Int>,
    onEvent: (UiEvent) -> Unit,
) {
    // A membership test by id: with finishedSteps {1, 3}, the step with id 3 is drawn as finished
    // and step 2 is not.
    val isStepChecked = finishedSteps.contains(recipeInstruction.id)

    Column(modifier = Modifier.padding(top = SpacingScale.e)) {
        Row {
            Box(
                modifier = Modifier
                    .padding(start = SpacingScale.e)
                    .size(32.dp)
                    .clip(RoundedCornerShape(TiendaDimensions.borderRadiusFull))
                    .background(
                        if (isStepChecked) TiendaTheme.semanticColors.d.g else TiendaTheme.semanticColors.b.b,
                    )
                    .clickableRipple { onEvent(InstructionClicked(recipeInstruction.id)) },
            ) {
                // A finished step replaces the number with a check mark, recolours the circle and
                // recolours the instruction text further down.
                if (isStepChecked) {
                    Text(
                        text = "\u2713",
                        modifier = Modifier.align(Alignment.Center),
                        style = TiendaTheme.typography.q.copy(color = TiendaTheme.semanticColors.a.b),
                    )
                } else {
                    Text(
                        text = recipeInstruction.id.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        style = TiendaTheme.typography.q,
                    )
                }
            }
            Text(
                text = recipeInstruction.instruction,
                modifier = Modifier
                    .padding(start = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.g)
                    .weight(1f, true),
                style = if (isStepChecked) {
                    TiendaTheme.typography.p.copy(color = TiendaTheme.semanticColors.d.c)
                } else {
                    TiendaTheme.typography.p
                },
            )
        }
        recipeInstruction.ingredients.forEach {
            IngredientRowCell(it)
        }
    }
}

/**
 * Draws an instruction section title, with an optional expand toggle. The arrow's rotation follows
 * the screen-level expanded flag, not the header's own isExpanded value.
 */
@Composable
fun RecipeInstructionHeaderCell(
    expanded: Boolean,
    recipeInstructionHeader: RecipeInstructionHeader,
    onEvent: (UiEvent) -> Unit,
) {
    Row(
        modifier = Modifier.padding(SpacingScale.e),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = recipeInstructionHeader.title,
            modifier = Modifier
                .weight(1f, true)
                .fillMaxWidth(),
            style = TiendaTheme.typography.i,
        )
        // The toggle only appears when the header's isExpanded is non-null. Tapping it sends the
        // IngredientExpansion object, not a value, so the receiver decides the new state.
        if (recipeInstructionHeader.isExpanded != null) {
            IconButton(onClick = { onEvent(IngredientExpansion) }) {
                // Rotated 180 degrees while expanded and not rotated while collapsed. The null
                // description leaves the icon unlabeled for accessibility.
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(2131231153)),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 180f else 0f),
                    tint = TiendaTheme.semanticColors.d.a,
                )
            }
        }
    }
}

/**
 * Draws a tip as a rounded surface holding a tinted icon and a markdown title. The icon has no
 * content description.
 */
@Composable
fun RecipeTipCell(
    recipeTip: RecipeTip,
    linkClicked: (String) -> Unit,
) {
    Surface(
        modifier = Modifier.padding(SpacingScale.e),
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
        color = TiendaTheme.semanticColors.a.a,
    ) {
        Row {
            Image(
                painter = rememberVectorPainter(ImageVector.vectorResource(2131231048)),
                contentDescription = null,
                modifier = Modifier.padding(start = SpacingScale.e, top = SpacingScale.e, end = SpacingScale.c, bottom = SpacingScale.e),
                colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.d.n),
            )
            // Link taps inside the markdown are passed to linkClicked as strings, so the caller
            // decides how to open them.
            MarkdownText(
                recipeTip.title,
                TiendaTheme.typography.q,
                Modifier.padding(top = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.e),
                linkClicked,
            )
        }
    }
}
