/*
 * Draws the dinner bank tab. It routes every user action through a single event callback built
 * from the navigator and the view model, and it reads the view model's flows to drive the screen.
 * The snackbar flow shows messages. The onboarding flow shows a full-screen balloon. The UI event
 * flow opens sort or feedback sheets. The UI state flow chooses between loading, error and the
 * result list. In the success state, a primary and an optional secondary button sit over the
 * bottom of the list, and their on-screen bounds are reported back as events.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.DinnerBuilderScreenDestination
import com.belretec.messenger.support.ListToDinnerImporterScreenDestination
import com.belretec.messenger.support.LoginScreen
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.FullScreenOnboardingBalloon
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCard
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.SortBottomSheet
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankLoadResults
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.recipe.model.SavedDinnerEmptyUiItem
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheet
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackEntryPoint
import no.norsatix.tienda.feature.shoplist.cell.ShopListBottomButtons
import no.norsatix.tienda.feature.shoplist.model.DinnerFeedbackUi
import no.norsatix.tienda.feature.shoplist.model.ShopListBottomButtonsUi

/**
 * Holds no state of its own: the view model owns all the flows, and the composable reads them
 * again on each recomposition.
 */
@Composable
fun DinnerBankTab(
    destinationsNavigator: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    viewModel: DinnerBankViewModel,
) {
    // listEvents is the one entry point for clicks. The navigator and the lambda go to
    // listEventHandler, and the lambda pushes events into viewEvents with tryEmit, which does not
    // suspend, so plain click callbacks can call it outside a coroutine.
    val listEvents = listEventHandler(
        destinationsNavigator,
        onEvent = { viewModel.viewEvents.tryEmit(it) },
    )

    // The host state is remembered so that queued and visible snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The Unit key starts this collector once when the tab enters composition and cancels it when
    // the tab leaves. With collectLatest, a new message cancels the block still handling the
    // previous one.
    LaunchedEffect(key1 = Unit) {
        viewModel.snackbarFlow.collectLatest {
            value ->
            snackbarHostState.showTiendaSnackBar(value)
        }
    }

    // The initial value is null, so no balloon appears until the flow emits a non-null value.
    val onboarding by viewModel.onboardingFlow.collectAsState(null)
    // While onboarding data is present, the balloon covers the screen, and the Scaffold below is
    // hidden from TalkBack by the same null check.
    onboarding?.let { data ->

        val onNext = remember(listEvents) { { listEvents(DinnerBankEvent.OnboardingNextClicked) } }
        val onClose = remember(listEvents) { { listEvents(DinnerBankEvent.OnboardingCloseClicked) } }

        FullScreenOnboardingBalloon(
            data = data,
            resourceHelper = resourceHelper,
            onButtonClicked = onNext,
            onCloseClicked = onClose,
        )
    }

    // A null value matches neither branch below, so no sheet is drawn.
    val uiEvent by viewModel.uiEvents.collectAsState(null)
    // Only DinnerBankViewEvent values open anything; a value of any other type falls through and
    // nothing is drawn.
    when (uiEvent) {
        is DinnerBankViewEvent -> {
            // uiEvent is a delegated property and cannot be smart-cast, so binding it to data lets
            // the branches read fields such as sortData.
            when (val data = uiEvent) {
                is DinnerBankViewEvent.OpenSortBottomSheet -> {
                    // Both sheets send the same DismissBottomSheet event, and the chosen sort id
                    // or the typed feedback text goes out as its own event.
                    val onDismiss = remember(listEvents) { { listEvents(DinnerBankEvent.DismissBottomSheet) } }
                    val onSort = remember(listEvents) { { sortId: String -> listEvents(DinnerBankEvent.OnSortSelected(sortId)) } }

                    SortBottomSheet(
                        sortOptions = data.sortData,
                        onDismiss = onDismiss,
                        onSortOptionSelected = onSort,
                    )
                }

                is DinnerBankViewEvent.OpenFeedbackBottomSheet -> {
                    // The feedback sheet takes the same remembered dismiss pattern as the sort
                    // sheet, and the entered text is wrapped in PostFeedback.
                    val onDismiss = remember(listEvents) { { listEvents(DinnerBankEvent.DismissBottomSheet) } }
                    val onPostFeedback = remember(listEvents) { { feedback: String -> listEvents(DinnerBankEvent.PostFeedback(feedback)) } }

                    DinnerFeedbackBottomSheet(
                        onDismiss = onDismiss,
                        onFeedbackEntered = onPostFeedback,
                    )
                }

                is DinnerBankViewEvent.NoSheet -> {
                    // No-op
                }

                else -> {}
            }
        }
    }

    // With zero content insets, the Scaffold adds no system-bar space to scaffoldPadding, and the
    // surrounding layout handles insets.
    Scaffold(
        modifier = Modifier.underCondition(onboarding != null) { hideFromTalkBack() },
        snackbarHost = { TiendaSnackBarHost(snackbarHostState, Modifier.padding(bottom = SpacingScale.c)) },
        containerColor = TiendaTheme.semanticColors.a.a,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { scaffoldPadding ->
        val uiState by viewModel.uiState.collectAsState()
        // Binding uiState to a val enables the smart cast to Success, which the branch needs to
        // read state.data. Any other UiModel state draws nothing.
        when (val state = uiState) {
            is UiModel.Loading -> CellLoading(Modifier.fillMaxSize().padding(scaffoldPadding))

            is UiModel.Failed -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(scaffoldPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // If the failure has no message, the generic component_failed text is shown.
                    // Retry goes through the same event path as every other action.
                    val message = state.message ?: resourceHelper.getString(R.string.component_failed)
                    ErrorRetry(
                        message,
                        resourceHelper,
                        onRetry = { listEvents(Retry) },
                    )
                }
            }

            is UiModel.Success -> {
                // BottomCenter alignment places the second Column, which holds the buttons, over
                // the bottom edge of the full-size list Column instead of below it.
                Box(contentAlignment = Alignment.BottomCenter) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(scaffoldPadding),
                    ) {
                        LazyColumn {
                            item {
                                // This runs each time the header item is composed, so the keyboard
                                // is dismissed whenever the list shows its top row.
                                LocalSoftwareKeyboardController.current?.hide()

                                // The filters and the sort button share the first lazy item, so
                                // they scroll away together with the results.
                                DinnerBankFilters(state.data.filters, resourceHelper, listEvents)

                                // The sort button appears only when some option is active and that
                                // option has a non-null title. For example, with three options and
                                // none active, no button is drawn, even though sortData exists.
                                val activeSort = state.data.sort.firstOrNull { it.isActive }
                                activeSort?.title?.let { sortTitle ->
                                    DinnerBankSortButton(
                                        title = sortTitle,
                                        sortData = state.data.sort,
                                        resourceHelper = resourceHelper,
                                        onEvent = listEvents,
                                    )
                                }
                            }

                            // Each result is drawn according to its runtime type. Item types not
                            // listed here hit the else branch and take no space.
                            tiendaItems(state.data.results) { item ->
                                when (item) {
                                    is KolibriListItem -> {
                                        KListItemInCard(
                                            item,
                                            resourceHelper,
                                            PaddingValues(start = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.c),
                                            listEvents,
                                        )
                                    }

                                    is ShopListBottomButtonsUi -> {
                                        ShopListBottomButtons(
                                            bottomButtonsUi = item,
                                            resourceHelper = resourceHelper,
                                            modifier = Modifier.padding(horizontal = SpacingScale.e),
                                            onEvent = listEvents,
                                        )
                                    }

                                    is DinnerFeedbackUi -> {
                                        // The callback is remembered per listEvents, so the entry
                                        // point keeps a stable click lambda across recompositions.
                                        val onFeedbackClick: () -> Unit = remember(listEvents) {
                                            { listEvents(DinnerBankEvent.OnFeedbackButtonClicked) }
                                        }
                                        DinnerFeedbackEntryPoint(
                                            resourceHelper = resourceHelper,
                                            modifier = Modifier.padding(SpacingScale.e),
                                            onFeedbackButtonClicked = onFeedbackClick,
                                        )
                                    }

                                    is BlockItemUi.ListLoadMoreUi -> {
                                        // Keyed on item as well, so a new load-more row with a
                                        // different url gets a fresh callback instead of one
                                        // holding the old url; the UiEvent argument is ignored.
                                        val onLoadMore = remember(listEvents, item) { { eventParam: UiEvent -> listEvents(DinnerBankEvent.LoadMore(item.url)) } }
                                        // The row's url is passed as the path, and the event it
                                        // raises carries that same url in LoadMore.
                                        CellLoadMore(onEvent = onLoadMore, path = item.url)
                                    }

                                    is DinnerBankLoadResults -> CircularProgressLoading(
                                        modifier = Modifier.fillMaxWidth().height(SpacingScale.l),
                                    )

                                    is SavedDinnerEmptyUiItem -> {
                                        DinnerBankEmpty(
                                            resourceHelper = resourceHelper,
                                            imageLoader = imageLoader,
                                            suggestions = item.suggestions,
                                        )
                                    }

                                    else -> {}
                                }
                            }

                            // This trailing 96dp spacer lets the last results scroll clear of the
                            // buttons that overlay the bottom of the list.
                            item { Box(modifier = Modifier.height(96.dp)) }
                        }
                    }

                    Column {
                        // The label is read from resources on each recomposition of this Column.
                        val createANewDinner = resourceHelper.getString(R.string.your_kitchen_dinner_list_create_new_cta)
                        // onGloballyPositioned reports the button's bounds in root coordinates
                        // after each layout in which its position may have changed, so the view
                        // model always holds the current rectangle for CreateDinnerCoordsSet.
                        TiendaPrimaryButton(
                            text = createANewDinner,
                            modifier = Modifier
                                .padding(start = SpacingScale.e, end = SpacingScale.e)
                                .onGloballyPositioned { listEvents(DinnerBankEvent.CreateDinnerCoordsSet(it.boundsInRoot())) },
                            onClick = {
                                val direction = if (viewModel.isLoggedIn()) {
                                    // Login is checked at click time, not at composition time. A
                                    // logged-in user goes to the builder in Create mode with the
                                    // analytics screen string and a true flag.
                                    DinnerBuilderScreenDestination(
                                        DinnerBuilderParam(DinnerMode.Create),
                                        R.string.analytics_screen_recipe_dinner_builder,
                                        true,
                                    )
                                } else {
                                    // Without login, the same click leads to the login screen.
                                    // Both targets are wrapped in Navigation.Direction and sent
                                    // through listEvents.
                                    LoginScreen
                                }
                                listEvents(Navigation.Direction(direction))
                            },
                        )

                        // The value comes from the success data's showImportButton, not from
                        // isLoggedIn(), so the view model decides when the import option appears.
                        val userAreLoggedIn = state.data.showImportButton
                        // The spacer sits inside the condition, so the gap above the import button
                        // exists only when that button is shown.
                        if (userAreLoggedIn) {
                            CellSpacer(SpacingScale.e)

                            val text = resourceHelper.getString(R.string.dinners_create_dinner_import_from_lists_cta)

                            // This button opens the list importer in ListMode.DINNER and reports
                            // its own bounds as ImportListsCoordsSet, in the same way as the
                            // primary button.
                            TiendaSecondaryButton(
                                text = text,
                                modifier = Modifier
                                    .padding(start = SpacingScale.e, end = SpacingScale.e)
                                    .onGloballyPositioned { listEvents(DinnerBankEvent.ImportListsCoordsSet(it.boundsInRoot())) },
                                onClick = { listEvents(Navigation.Direction(ListToDinnerImporterScreenDestination(ListMode.DINNER))) },
                            )
                        }
                        // The final spacer keeps the last button above the bottom edge of the
                        // screen.
                        CellSpacer(SpacingScale.h)
                    }
                }
            }

            else -> {}
        }
    }
}
