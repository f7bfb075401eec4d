/*
 * Shows a bottom sheet where the user picks existing shop lists to import into a dinner, or is
 * offered to create a dinner when there are none. ListToDinnerImporterScreen gets the view model
 * from Koin, passing openedFrom as a parameter, and collects its uiState. It routes every UI event
 * through the handler built by listEventHandler, which is given a lambda that emits into the view
 * model's viewEvents. ListToDinnerImporterContent picks a layout from the UiModel state, and the
 * Success data chooses between the selectable list and the empty state. When the view model sends
 * FinishSuccessfully, the screen returns true as its result and navigates back to the screen that
 * matches openedFrom.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.DinnerBuilderScreenDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.ListToDinnerImporterScreenDestination
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import com.belretec.messenger.support.ShopListScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItem
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellLoadMore
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel.ListsToConvert
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterModel.NoListsToConvert
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.shoplist.events.ShopListAdd
import no.norsatix.tienda.feature.shoplist.viewmodel.ListToDinnerEvent
import no.norsatix.tienda.feature.shoplist.viewmodel.ListToDinnerImporterViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ListToDinnerUiEvent

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Renders one layout per UiModel state: Loading shows a spinner, Failed shows a retry box, and
 * Success shows the list or the empty state. Any other state renders nothing inside the column.
 */
@Composable
private fun ListToDinnerImporterContent(
    model: UiModel<ListToDinnerImporterModel>,
    helper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // The background is applied before navigationBarsPadding, so the primary colour also fills the
    // area behind the system navigation bar while the content stays above it.
    Column(
        Modifier.background(TiendaTheme.semanticColors.background.primary).navigationBarsPadding(),
    ) {
        when (model) {
            is UiModel.Loading -> CellLoading(color = TiendaTheme.semanticColors.background.primary)
            is UiModel.Failed -> {
                Box(Modifier.fillMaxWidth()) {
                    // When the failure has no message, a generic failure string is shown. The
                    // retry lambda is remembered per onEvent, so the same instance is kept across
                    // recompositions.
                    ErrorRetry(
                        message = model.message ?: helper.getString(R.string.data_status_generic_fail),
                        resourceHelper = helper,
                        onRetry = remember(onEvent) { { onEvent(Retry) } },
                    )
                }
            }

            is UiModel.Success -> {
                // Success data comes in two shapes: ListsToConvert shows the selectable lists and
                // the import button, and NoListsToConvert shows the create-dinner prompt.
                when (val data = model.data) {
                    is ListsToConvert -> {
                        SuccessNonEmptyState(
                            data,
                            helper,
                            onEvent,
                        )
                    }

                    is NoListsToConvert -> {
                        SuccessEmptyState(data, helper, onEvent)
                    }
                }
            }

            else -> Unit
        }
    }
}

/**
 * openedFrom is used twice: it is passed to the view model as a Koin parameter, and it picks the
 * screen to return to after a successful import.
 */
@Composable
fun ListToDinnerImporterScreen(
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    openedFrom: ListMode,
    helper: ResourceHelper = koinInject(),
    model: ListToDinnerImporterViewModel = koinViewModel(parameters = { parametersOf(openedFrom) }),
) {
    val viewEvents = model.viewEvents
    // The lambda is remembered per viewEvents instance, so the event handler gets a stable
    // callback. tryEmit is used because this callback cannot suspend, and its return value is
    // ignored.
    val listEvents: (UiEvent) -> Unit = remember(viewEvents) { { viewEvents.tryEmit(it) } }
    // collectAsState makes the content recompose each time the view model publishes a new state.
    val state = model.uiState.collectAsState()
    val listEventsHandler = listEventHandler(
        navigator = navigator,
        onEvent = listEvents,
    )
    SystemUiColors(
        statusBarColor = Color.Transparent,
    )
    // Only ListToDinnerUiEvent values are handled here. Any other event from uiEvents is ignored.
    model.uiEvents.ObserveOnLaunchEffect { event ->
        if (event is ListToDinnerUiEvent) {
            when (event) {
                ListToDinnerUiEvent.FinishSuccessfully -> {
                    // The result is set before any navigation, so the caller receives true
                    // whichever back-stack path is taken below.
                    resultNavigator.setResult(true)
                    // PRODUCT returns to the shop list screen and DINNER returns to the recipe
                    // inspiration screen, each with its own analytics screen string.
                    val popBackStackTarget = when (openedFrom) {
                        ListMode.PRODUCT -> ShopListScreen(R.string.analytics_screen_shop_list)
                        ListMode.DINNER -> RecipeInspirationScreenDestination(R.string.analytics_screen_recipes)
                    }
                    // Go back to the screen the importer was opened from, or open it if it is not on the back stack.
                    if (!navigator.popBackStack(popBackStackTarget, false, false)) {
                        // This is the fallback for when the target is not on the back stack. The
                        // importer destination is popped inclusively, so it does not stay under
                        // the newly opened screen.
                        navigator.navigate(popBackStackTarget) {
                            popUpTo(ListToDinnerImporterScreenDestination) { inclusive = true }
                        }
                    }
                }
            }
        }
    }

    ListToDinnerImporterContent(
        model = state.value,
        helper = helper,
        onEvent = listEventsHandler,
    )
}

/**
 * Shows a summary text, a primary button that opens the dinner builder, and a secondary close
 * button, separated by fixed spacers.
 */
@Composable
private fun ColumnScope.SuccessEmptyState(
    convert: NoListsToConvert,
    helper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    BottomSheetHeader(title = convert.titleText, onEvent = onEvent)

    Text(
        text = helper.getString(R.string.dinners_create_dinner_no_lists_to_import_summary),
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
        style = TiendaTheme.typography.body,
    )
    CellSpacer(height = SpacingTokens.sectionSpacing)

    TiendaPrimaryButton(
        text = helper.getString(R.string.dinners_your_dinners_create_dinner_cta),
        onClick = remember(onEvent) {
            {
                // The navigation event carries a DinnerBuilder destination in DinnerMode.Create,
                // together with the analytics screen string and a true flag. The event is passed
                // through onEvent, so the screen's event handler performs the navigation.
                onEvent(
                    Navigation.Direction(
                        direction = DinnerBuilderScreenDestination(
                            DinnerBuilderParam(DinnerMode.Create),
                            R.string.analytics_screen_recipe_dinner_builder,
                            true,
                        ),
                    ),
                )
            }
        },
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
    )

    CellSpacer(height = SpacingTokens.horizontalPadding)
    // Sends CloseBottomSheet instead of navigating directly, leaving it to the event handler to
    // dismiss the sheet.
    TiendaSecondaryButton(
        onClick = remember(onEvent) { { onEvent(CloseBottomSheet) } },
        text = helper.getString(R.string.common_close),
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding)
    )

    CellSpacer(height = SpacingTokens.sectionSpacing)
}

/**
 * Lays out the header, the instructions and a divider, followed by a scrollable list of shop
 * lists. The import button, with any error callout, slides in over the bottom of the list.
 */
@Composable
private fun ColumnScope.SuccessNonEmptyState(
    uiState: ListsToConvert,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    BottomSheetHeader(title = uiState.titleText, onEvent = onEvent)
    Text(
        text = resourceHelper.getString(R.string.dinners_create_dinner_import_from_lists_instructions),
        modifier = Modifier.padding(
            start = SpacingTokens.horizontalPadding,
            end = SpacingTokens.horizontalPadding,
            bottom = SpacingTokens.textBottomPadding,
        ),
        style = TiendaTheme.typography.body,
    )
    KDivider(
        Modifier
            .fillMaxWidth()
            .background(TiendaTheme.semanticColors.background.primary)
            .padding(start = SpacingTokens.horizontalPadding),
    )
    // weight(1f) is available through the ColumnScope receiver. It makes the list area take the
    // height left after the header, instructions and divider, so the list scrolls instead of
    // pushing the button off screen.
    Box(modifier = Modifier.weight(1f)) {
        // Bottom padding keeps the last items clear of the import button shown over the list.
        LazyColumn(contentPadding = PaddingValues(bottom = SpacingTokens.bottomButtonSpace)) {
            // Items are keyed by itemHash, so selection toggles and paging keep each row's
            // identity and state.
            tiendaItems(uiState.listItems, key = { item, _ -> item.itemHash }) { viewItem ->
                when (viewItem) {
                    is ShopList -> {
                        CellKListItem(
                            listItem = viewItem,
                            resourceHelper = resourceHelper,
                            onEvent = remember(onEvent) {
                                {
                                    // Only ShopListAdd events are translated, and all other row
                                    // events are dropped. isAdded reports the row's current state,
                                    // so the event is inverted. For example, tapping a list with
                                    // isAdded = true sends ListUnselected with its listId, and
                                    // tapping one with false sends ListSelected.
                                    when (it) {
                                        is ShopListAdd -> {
                                            if (it.isAdded) {
                                                onEvent(
                                                    ListToDinnerEvent.ListUnselected(
                                                        id = it.listId,
                                                    ),
                                                )
                                            } else {
                                                onEvent(
                                                    ListToDinnerEvent.ListSelected(
                                                        id = it.listId,
                                                    ),
                                                )
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            },
                        )
                    }

                    is BlockItemUi.ListLoadMoreUi -> {
                        // Loading more completes the item's loadMore with Unit. The lambda is
                        // remembered per viewItem, so a new load-more item gets a fresh callback
                        // bound to its own loadMore.
                        CellLoadMore(
                            onEvent = remember(viewItem) { { viewItem.loadMore.complete(Unit) } },
                        )
                    }

                    else -> Unit
                }
            }
        }

        // showButton controls the overlay. It enters by sliding up from half its height and exits
        // by sliding down its full height, and it is anchored to the bottom of the list box.
        androidx.compose.animation.AnimatedVisibility(
            visible = uiState.showButton,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it / 2 },
            exit = slideOutVertically { it },
        ) {
            // The top shadow and opaque background separate the button area visually from the list
            // rows scrolling underneath it.
            Box(
                modifier = Modifier
                    .verticalShadow(shadow = ComposeShadow.Top)
                    .background(TiendaTheme.semanticColors.background.primary)
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Column(Modifier.padding(horizontal = SpacingTokens.horizontalPadding)) {
                    CellSpacer(height = SpacingTokens.horizontalPadding)
                    // The callout appears above the button only when the state carries an error,
                    // and its events go to the same handler as the rest of the sheet.
                    uiState.error?.let { error ->
                        KCallOut(
                            alertItem = error,
                            resourceHelper = resourceHelper,
                            onEvent = onEvent,
                        )
                    }

                    // Button
                    CellSpacer(height = SpacingTokens.horizontalPadding)
                    // The button's label and loading flag both come from the state. Clicking only
                    // emits ImportButtonClicked, and completion is signalled back through
                    // FinishSuccessfully on uiEvents.
                    TiendaPrimaryButton(
                        text = uiState.buttonText,
                        onClick = { onEvent(ListToDinnerEvent.ImportButtonClicked) },
                        modifier = Modifier.padding(),
                        loading = uiState.buttonLoading,
                    )

                    CellSpacer(height = SpacingTokens.sectionSpacing)
                }
            }
        }
    }
}
