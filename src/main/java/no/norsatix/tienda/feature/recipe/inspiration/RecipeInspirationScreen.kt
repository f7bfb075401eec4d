/*
 * Builds the recipe inspiration screen in Compose: a search bar that opens recipe search, a tabbed
 * recipe page whose inspiration tab renders the view model's block list, and an onboarding balloon
 * when one is pending. Cells send UI events to listEventHandler, which is built from the navigator
 * and an onEvent lambda that emits into the inspiration view model. Results from three other
 * screens go through one shared handler that asks the dinner bank view model to retry. Blocks are
 * drawn by type, with spacers, dividers and small callback objects that are remembered across
 * recompositions.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

import androidx.compose.foundation.pager.PagerScope
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SearchScreenDestination
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.api.model.recipe.RecipeBlockType
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.FullScreenOnboardingBalloon
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.getSearchBarText
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.HorizontalListBlock
import no.norsatix.tienda.core.ui.block.compose.ShowAssortmentButton
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.cell.RecipeTagListItem
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationBlock
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationUiModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The view models and helpers default to Koin lookups, so callers pass only the result recipients
 * and the navigator, while tests or previews can inject their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeInspirationScreen(
    reloadNeedFromDinner: OpenResultRecipient<Boolean>,
    reloadNeedFromImporter: OpenResultRecipient<Boolean>,
    reloadNeedFromListDetails: OpenResultRecipient<Boolean>,
    navigator: DestinationsNavigator,
    screenName: Int = R.string.analytics_screen_recipes,
    viewModel: RecipeInspirationViewModel = koinViewModel(),
    dinnerBankViewModel: DinnerBankViewModel = koinViewModel(),
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
) {
    // A positive result from any of the linked screens reloads the dinner bank
    val onReloadNeeded: (NavResult<Boolean>) -> Unit = { result ->
        if (result is NavResult.Value && result.value) {
            // Only a Value that is true triggers the retry. A cancelled result, or a false value,
            // leaves the dinner bank as it is.
            dinnerBankViewModel.viewEvents.tryEmit(Retry)
        }
    }
    // All three recipients share the same lambda, so a true result from any of these screens has
    // the same effect.
    reloadNeedFromDinner.onNavResult(onReloadNeeded)
    reloadNeedFromImporter.onNavResult(onReloadNeeded)
    reloadNeedFromListDetails.onNavResult(onReloadNeeded)

    // tryEmit is used because these lambdas are called from UI callbacks, outside any coroutine.
    val onEvent: (UiEvent) -> Unit = { viewModel.viewEvents.tryEmit(it) }
    val listEventHandler =
        listEventHandler(
            navigator,
            onEvent = onEvent,
        )

    // Every new UiModel from the view model recomposes the content below, switching between
    // loading, error, empty and success.
    val uiState by viewModel.uiState.collectAsState()
    // With a null initial value, no balloon is shown until the onboarding flow emits data.
    val onboardingBalloon by viewModel.onboardingFlow.collectAsState(initial = null)

    // While a balloon is present, the column behind it is passed through hideFromTalkBack. When
    // the balloon is null, the column keeps its normal accessibility.
    Column(
        modifier =
            Modifier
                .background(TiendaTheme.semanticColors.a.a)
                .underCondition(onboardingBalloon != null) { hideFromTalkBack() },
    ) {
        TiendaSearchBar(
            resourceHelper.getSearchBarText(),
            resourceHelper.locale.toLanguageTag(),
            Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.d).clickableRipple {
                // A tap on the search bar opens search with the result type set to recipes, not
                // the general search.
                navigator.navigate(SearchScreenDestination(param = SearchParam(type = SearchResultType.RECIPE.value)), null, null)
            },
        )

        // The inspiration content is passed as a lambda, so RecipePageWithTabs decides where it
        // appears. The same listEventHandler also goes to the tabs, so events from both parts take
        // one path.
        RecipePageWithTabs(
            navigator,
            resourceHelper,
            imageLoader,
            dinnerBankViewModel,
            analyticsHelper,
            {
                RecipeInspirationContent(
                    uiState,
                    resourceHelper,
                    imageLoader,
                    analyticsHelper,
                    listEventHandler,
                )
            },
            listEventHandler,
        )
    }

    // The balloon is composed after the column, and both of its buttons send onboarding events
    // through listEventHandler, which lets the view model advance or dismiss it.
    onboardingBalloon?.let { data ->
        FullScreenOnboardingBalloon(
            data,
            resourceHelper,
            { listEventHandler(InspirationEvent.OnboardingNextClicked) },
            { listEventHandler(InspirationEvent.OnboardingCloseClicked) },
        )
    }
}

/**
 * Maps the UiModel state to what the inspiration tab shows. It needs PagerScope because it is
 * called from the pager content lambda.
 */
@Composable
private fun PagerScope.RecipeInspirationContent(
    uiState: UiModel<RecipeInspirationUiModel>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    analyticsHelper: AnalyticsHelper,
    listEventHandler: (UiEvent) -> Unit,
) {
    val density = LocalDensity.current
    // Empty draws nothing, and the else branch does the same for any other UiModel subtype.
    when (uiState) {
        is UiModel.Loading -> {
            CellLoading()
        }
        is UiModel.Failed -> {
            // A failure without its own message falls back to the generic recipe listings error.
            // Retry goes through the same handler as the other list events.
            ErrorRetry(
                uiState.message ?: resourceHelper.getString(R.string.recipe_listings_failed),
                resourceHelper,
                onRetry = { listEventHandler(Retry) },
            )
        }
        is UiModel.Empty -> Unit
        is UiModel.Success -> {
            LazyColumn(modifier = Modifier.background(TiendaTheme.semanticColors.a.a)) {
                // Each block is drawn with its index, which the banner spacer and the divider
                // check below both rely on.
                tiendaItems(uiState.data.recipeInspirationBlocks) { index, block ->
                    when (block) {
                        is RecipeInspirationBlock.BannerListValue -> {
                            // The top spacer is added only when a banner list is the first block.
                            // Banners further down get no extra space.
                            if (index == 0) {
                                CellSpacer(SpacingScale.e)
                            }
                            HorizontalListBlock(
                                block.value,
                                imageLoader = imageLoader,
                                analyticsHelper = analyticsHelper,
                                resourceHelper = resourceHelper,
                                onEvent = listEventHandler,
                            )
                        }
                        is RecipeInspirationBlock.ShowAssortmentValue -> {
                            // The assortment button always gets this spacer above it.
                            CellSpacer(SpacingScale.f)
                            ShowAssortmentButton(
                                block.value,
                                imageLoader,
                                Modifier.onGloballyPositioned(
                                    remember(density, listEventHandler) {
                                        // Keyed on density and handler, so the same callback
                                        // instance is kept across recompositions. A new one is
                                        // created only when the density or the handler changes,
                                        // and its reported rectangle then uses the new pixel size.
                                        EntryPointCoordsCallback(density, listEventHandler)
                                    },
                                ),
                                listEventHandler,
                            )
                        }
                        is RecipeInspirationBlock.RecipeValue -> {
                            Column {
                                RecipeInspirationSectionHeader(
                                    block.value.title,
                                    block.value.description,
                                    block.value.navigation,
                                    listEventHandler,
                                )
                                // The header is always drawn, and only the body depends on the
                                // layout type.
                                when (block.value.layout) {
                                    RecipeBlockType.Grid ->
                                        RecipeGridBlock(block.value, imageLoader, resourceHelper, listEventHandler)
                                    RecipeBlockType.Horizontal ->
                                        RecipeHorizontalBlock(block.value, imageLoader, resourceHelper, listEventHandler)
                                    RecipeBlockType.List ->
                                        RecipeListBlock(block.value, resourceHelper, listEventHandler)
                                    // An Unknown layout shows the header with no recipes under it.
                                    RecipeBlockType.Unknown -> Unit
                                }
                            }
                        }
                        is RecipeInspirationBlock.RecipeTagValue -> {
                            RecipeTagListItem(
                                block.value,
                                imageLoader,
                                remember(block, listEventHandler) {
                                    // Here the block is always a RecipeTagValue, which meets the
                                    // cast in NavigateToRecipeTagCallback. Keying on the block
                                    // gives each tag its own callback instance.
                                    NavigateToRecipeTagCallback(block, listEventHandler)
                                },
                            )
                        }
                        is RecipeInspirationBlock.RecipeTagHeaderValue -> {
                            // The header text is padded by the standard spacing on the start, top
                            // and end, and by the smaller step below so it stays close to the tags
                            // that follow.
                            Text(
                                block.value,
                                Modifier.padding(start = SpacingScale.e, top = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.c),
                                style = TiendaTheme.typography.l,
                            )
                        }
                    }

                    // Consecutive recipe tags are separated by a divider
                    if (uiState.data.recipeInspirationBlocks.getOrNull(index) is RecipeInspirationBlock.RecipeTagValue &&
                        uiState.data.recipeInspirationBlocks.getOrNull(index + 1) is RecipeInspirationBlock.RecipeTagValue
                    ) {
                        // For tags at indices 3, 4 and 5 followed by a banner, dividers come after
                        // 3 and 4 only. The first getOrNull always finds the current block,
                        // because index is within the list.
                        KDivider(
                            Modifier
                                .background(TiendaTheme.semanticColors.a.a)
                                .padding(start = SpacingScale.e),
                        )
                    }
                }
                // One spacer is added after all blocks, so the list ends with padding even when it
                // has no items.
                item {
                    CellSpacer(SpacingScale.f)
                }
            }
        }
        else -> Unit
    }
}
