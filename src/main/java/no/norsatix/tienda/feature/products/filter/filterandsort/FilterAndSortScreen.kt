/*
 * Shows a bottom-sheet style screen where the user picks product filters and a sort order, backed
 * by a view model resolved through Koin. The screen collects the view model's UI state and title,
 * then draws a header, a scrollable list of filter toggle groups and sort radio groups, and two
 * buttons at the bottom. Every user action goes back to the view model as an event on viewEvents.
 * The view model answers with events on uiEvents, and a PopBack event closes the screen through
 * the navigator. When the screen pauses, option changes that were made but not applied are
 * reverted.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.systemBarsPadding
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.products.filter.FilterContext
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model is created with filterContext.name as its Koin parameter, so each filter context
 * gets a view model built for that context.
 */
@Composable
fun FilterAndSortScreen(
    filterContext: FilterContext,
    navigator: DestinationsNavigator,
    title: Int = R.string.analytics_screen_sorting,
    viewModel: FilterAndSortViewModel = koinViewModel(parameters = { parametersOf(filterContext.name) }),
    resourceHelper: ResourceHelper = get()
) {
    // Recomposes the list whenever the view model publishes a new UI state.
    val uiState by viewModel.uiState.collectAsState()

    // Only PopBack is acted on here; any other AppEvent arriving on this stream is ignored by the
    // screen.
    viewModel.uiEvents.ObserveOnLaunchEffect {
        if (it is AppEvent.PopBack) {
            navigator.popBackStack()
        }
    }

    // Drops option changes that were made but never applied
    TiendaLifecycleObserver(onPause = {
        (viewModel as? FilterAndSortViewModel)?.revertNotAppliedOptions()
    })

    SystemUiColors(Color.Transparent)
    // The list stretches between the header and the apply button, while the reset button is pinned
    // to the bottom with the apply button stacked above it.
    ConstraintLayout(
        modifier = Modifier.systemBarsPadding()
            .fillMaxSize()
            .background(color = TiendaTheme.semanticColors.a.b)
            .padding(bottom = SpacingScale.e)
    ) {
        val (header, list, applyButton, resetButton) = createRefs()
        // Shows the generic filter sheet title until the view model's title flow emits its first
        // value.
        val sheetTitle by viewModel.title.collectAsState(resourceHelper.getString(R.string.filter_sheet_title))

        // Whatever event the header produces is forwarded unchanged to the view model.
        BottomSheetHeader(
            sheetTitle,
            Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) { viewModel.viewEvents.tryEmit(it) }

        // Using fillToConstraints makes the list take exactly the space between the header and the
        // apply button. Long content then scrolls instead of pushing the buttons off screen.
        LazyColumn(
            modifier = Modifier
                .padding(start = SpacingScale.e, end = SpacingScale.e, bottom = SpacingScale.e)
                .constrainAs(list) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(applyButton.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                }
        ) {
            // When uiState has no data yet, the list is empty.
            val items = uiState.data?.toImmutableList() ?: persistentListOf()

            // Each item is drawn according to its type. Item types not matched below render
            // nothing.
            tiendaItems(items) { item ->
                when (item) {
                    is BlockItemUi.ListHeaderUi -> {
                        Text(
                            text = item.title,
                            modifier = Modifier
                                .padding(start = SpacingScale.c, end = SpacingScale.e, bottom = SpacingScale.e),
                            style = TiendaTheme.typography.k
                        )
                    }

                    is ToggleGroup -> {
                        // Tapping a toggle sends its id as OnClickFilter; the view model decides
                        // how the selection changes.
                        ToggleGroup(
                            item,
                            Modifier
                                .padding(bottom = SpacingScale.g)
                        ) { viewModel.viewEvents.tryEmit(OnClickFilter(it.id)) }
                    }

                    is RadioGroup -> {
                        // Tapping a radio option sends its id as OnClickSort.
                        RadioGroup(
                            item,
                            Modifier
                                .padding(start = SpacingScale.c, end = SpacingScale.e, bottom = SpacingScale.e)
                        ) { viewModel.viewEvents.tryEmit(OnClickSort(it.id)) }
                    }

                    is BlockItemUi.ListLoadMoreUi -> {
                        // A ListLoadMoreUi item shows a loading spinner in place of content.
                        CircularProgressLoading()
                    }

                    else -> Unit
                }
            }
        }

        // Pressing this button sends OnClickShowResults. tryEmit does not suspend, so it can be
        // called straight from a click lambda.
        TiendaButton(
            BlockButtonUi.ActionButton(
                resourceHelper.getString(R.string.sort_show_products),
                Navigation.Unknown()
            ),
            { viewModel.viewEvents.tryEmit(OnClickShowResults) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingScale.g, vertical = SpacingScale.c)
                .constrainAs(applyButton) {
                    // Anchoring to the reset button's top keeps the two buttons stacked without
                    // overlapping.
                    bottom.linkTo(resetButton.top)
                }
        )

        // Pressing the secondary reset button sends Reset to the view model.
        TiendaButton(
            BlockButtonUi.ActionButton(
                resourceHelper.getString(R.string.sort_reset),
                Navigation.Unknown(),
                KButtonType.SECONDARY
            ),
            { viewModel.viewEvents.tryEmit(Reset) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingScale.g, vertical = SpacingScale.c)
                .constrainAs(resetButton) {
                    // The reset button sits at the very bottom of the layout, above the bottom
                    // padding.
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}
