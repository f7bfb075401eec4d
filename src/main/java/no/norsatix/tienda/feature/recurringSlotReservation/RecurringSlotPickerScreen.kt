/*
 * Renders a recurring-slot picker screen: a row of week chips above a list of slot cards, both
 * drawn from the view model's uiState flow. Chip and card taps are sent as UiEvents into the view
 * model's viewEvents. The flow's proceed action calls confirmSlot, and noSelectedSlotError feeds
 * the error the flow shows. While no data has arrived, a placeholder model is drawn with shimmer
 * and taps are ignored. A Failed state shows a retry that calls refetch, and each new uiState
 * scrolls the chip row to the selected week.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ChipGroup
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowView
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCard
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun RecurringSlotPickerScreen(
    destinationsNavigator: DestinationsNavigator,
    analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_setup_slot,
    trackScreen: Boolean = true,
    trackScreenOnResume: Boolean = true,
    model: RecurringSlotPickerViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val noSlotError by model.noSelectedSlotError.collectAsStateWithLifecycle()
    // Uses tryEmit, so non-suspending click lambdas can send events; its Boolean result is
    // discarded, so an event the flow cannot take is silently lost.
    val eventFlow: (UiEvent) -> Unit = { model.viewEvents.tryEmit(it) }
    // This state is passed to ChipGroup, so scrolling it moves the week chip row, not the slot
    // list.
    val lazyListState = rememberLazyListState()

    // Centres the selected week chip when it is visible, otherwise jumps to it
    suspend fun scrollToSelectedWeek() {
        // Takes the index of the first chip whose variant is SelectedHover, falling back to -1
        // when there is no data, no chip group or no selected chip, which skips scrolling.
        val selectedWeek = uiState.data
            ?.chipGroup
            ?.chips
            ?.indexOfFirst { it.chipVariant == KChipVariant.SelectedHover }
            ?: -1

        if (selectedWeek >= 0) {
            val isSelectedWeekVisible = lazyListState
                .layoutInfo
                .visibleItemsInfo
                .any { it.index == selectedWeek }

            if (isSelectedWeekVisible) {
                val item = lazyListState.layoutInfo.visibleItemsInfo.first { item ->
                    item.index == selectedWeek
                }

                // For example, a viewportEndOffset of 1000 gives a centre of 500; an item at
                // offset 700 with size 200 has its centre at 800, so the row scrolls by 300
                // pixels.
                val center = lazyListState.layoutInfo.viewportEndOffset / 2
                val itemCenter = item.offset + (item.size / 2)

                lazyListState.animateScrollBy((itemCenter - center).toFloat(), tween(300))
            } else {
                // scrollToItem brings the chip into view without animation; it is not centred.
                lazyListState.scrollToItem(selectedWeek)
            }
        }
    }

    // Keyed on uiState, so the effect restarts whenever the state changes, for example from
    // placeholder to loaded data, and cancels any scroll still running.
    LaunchedEffect(uiState) {
        scrollToSelectedWeek()
    }

    FlowView(
        title = helper.getString(R.string.recurring_delivery_slot_picker_page_heading),
        nextTitle = helper.getString(R.string.common_cta_select),
        destinationsNavigator = destinationsNavigator,
        showBottomBar = true,
        onProceed = { model.confirmSlot() },
        error = noSlotError,
    ) {
        // Only Failed gets its own branch; every other state draws real data when present,
        // otherwise the placeholder.
        when (val state = uiState) {
            is UiModel.Failed -> ErrorRetry(
                message = state.message ?: helper.getString(R.string.accessibility_retry),
                resourceHelper = helper,
                modifier = Modifier.fillMaxWidth(),
                onRetry = model::refetch,
            )

            else -> {
                val data = state.data ?: RecurringSlotPickerUiModel.placeholder(helper)
                val isPlaceholder = state.data == null

                Column(
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.sectionSpacing),
                ) {
                    ChipGroup(
                        item = data.chipGroup,
                        state = lazyListState,
                        shimmer = isPlaceholder,
                        onEvent = { if (!isPlaceholder) eventFlow(it) },
                    )
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
                        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
                    ) {
                        // The slot list scrolls on its own, separate from the lazyListState used
                        // by the chip row.
                        items(items = data.slots) {
                            SlotCard(
                                slot = it,
                                underCondition = isPlaceholder,
                                onClick = { if (!isPlaceholder) eventFlow(it) },
                            )
                        }
                    }
                }
            }
        }
    }
}
