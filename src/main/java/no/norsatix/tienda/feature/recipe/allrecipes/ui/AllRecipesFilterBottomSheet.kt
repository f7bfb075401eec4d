/*
 * Shows recipe filter sections as toggleable chips in a full-height modal bottom sheet, with a
 * pinned bar holding apply and clear-all buttons. AllRecipesFilterBottomSheet holds the sheet
 * state and a coroutine scope, and gives FilterContent a dismiss callback that animates the sheet
 * closed before calling the caller's onDismiss. A swipe or outside tap calls onDismiss directly
 * instead. Chip taps and clear-all become AllRecipesEvent values sent through onEvent, so
 * selection state lives with the caller and returns through filterSections. FilterContent measures
 * the overlaid bottom bar and adds a matching trailing spacer so the last section can scroll clear
 * of it.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.UpwardsShadow
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesEvent
import no.norsatix.tienda.feature.recipe.allrecipes.model.FilterSection
import no.norsatix.tienda.feature.recipe.model.KChipVariant

/**
 * Sent as locationName with every select and remove event from this sheet, so those events carry
 * where the change came from.
 */
private const val RecipeFilterOptionsId = "All Recipes Filters"

/**
 * resourceHelper defaults to the instance Koin injects, so callers normally pass only the sections
 * and callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllRecipesFilterBottomSheet(
    filterSections: ImmutableList<FilterSection>,
    onDismiss: () -> Unit,
    resourceHelper: ResourceHelper = koinInject(),
    onEvent: (AllRecipesEvent) -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet fully expanded with no half-height stop, so
    // hide() animates straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope bound to this composition, used to run the suspending hide() from plain click
    // callbacks.
    val scope = rememberCoroutineScope()

    // onDismissRequest fires when the user swipes down or taps outside, and the sheet is already
    // leaving then, so onDismiss is called without hide(). dragHandle = {} drops the default
    // handle because BottomSheetHeader forms the top edge.
    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = {
            onDismiss()
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
        dragHandle = {},
    ) {
        FilterContent(
            filterSections = filterSections,
            resourceHelper = resourceHelper,
            onDismiss = {
                // Hide the sheet first, then report the dismissal
                scope.launch {
                    // hide() suspends until the closing animation ends, so onDismiss runs only
                    // once the sheet is off screen. If the caller stopped composing the sheet
                    // first, it would vanish without animating.
                    sheetState.hide()
                    onDismiss()
                }
            },
            onEvent = onEvent,
        )
    }
}

/**
 * The outer Box stacks the bottom bar over the list instead of below it, so the list keeps the
 * full height and relies on the trailing spacer.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterContent(
    filterSections: ImmutableList<FilterSection>,
    resourceHelper: ResourceHelper,
    onDismiss: () -> Unit,
    onEvent: (AllRecipesEvent) -> Unit,
) {
    // Starts at 0.dp, so on the first frame the spacer is only the small gap. Once the bar is
    // measured, the new value triggers recomposition and the spacer grows.
    var bottomBarHeight by remember {
        mutableStateOf(0.dp)
    }

    // Density converts the bar's measured pixel height into dp.
    val density = LocalDensity.current

    Box {
        Column {
            // The header's close action uses the same animated dismiss as the apply button.
            BottomSheetHeader(resourceHelper.getString(R.string.filter_sheet_title)) {
                onDismiss()
            }

            // weight(1f) gives the list whatever height remains below the header.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingTokens.medium),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
            ) {
                // Keying by section id keeps item state with its section when the list changes.
                // Ids must be unique within filterSections, because LazyColumn throws on duplicate
                // keys.
                items(
                    items = filterSections,
                    key = { it.id },
                ) { section ->
                    Column {
                        Text(
                            text = section.title,
                            modifier = Modifier.padding(bottom = SpacingTokens.small),
                            style = TiendaTheme.typography.heading.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                        )

                        FlowRow(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
                            verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
                        ) {
                            // FlowRow wraps the chips onto extra rows as needed.
                            section.filters.forEach { filter ->
                                KFilterChip(
                                    item = filter,
                                    resourceHelper = resourceHelper,
                                    onClick = {
                                        if (filter.chipVariant == KChipVariant.Selected) {
                                            // The chip's current variant picks the event: a
                                            // Selected chip sends RemoveFilter, and any other
                                            // variant sends SelectFilter, both with filter.id. The
                                            // chip is not changed here; its new variant arrives
                                            // with updated filterSections.
                                            onEvent(
                                                AllRecipesEvent.RemoveFilter(
                                                    key = filter.id,
                                                    locationName = RecipeFilterOptionsId,
                                                ),
                                            )
                                        } else {
                                            onEvent(
                                                AllRecipesEvent.SelectFilter(
                                                    key = filter.id,
                                                    locationName = RecipeFilterOptionsId,
                                                ),
                                            )
                                        }
                                    },
                                )
                            }
                        }
                    }
                }

                // The fixed key "space" shares the key space with section ids, so no section may
                // use that id. If the bar measures 180dp, the spacer is 180dp plus
                // SpacingTokens.small.
                item(
                    key = "space",
                ) {
                    // Make sure list padding is visible above bottom bar
                    CellSpacer(height = bottomBarHeight + SpacingTokens.small)
                }
            }
        }

        // Bottom bar CTA
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    bottomBarHeight = with(density) { coordinates.size.height.toDp() }
                },
            contentAlignment = Alignment.TopCenter,
        ) {
            // The shadow sits in the top shadowHeight of the bar. The button column is padded down
            // by the same amount, so its opaque background does not cover the shadow.
            val shadowHeight = 6.dp

            UpwardsShadow(shadowHeight)

            Column(
                modifier = Modifier
                    .padding(top = shadowHeight)
                    .background(
                        color = TiendaTheme.semanticColors.background.primary,
                    ),
            ) {
                CellSpacer()

                // Apply only dismisses, because every chip tap was already sent as an event.
                TiendaPrimaryButton(
                    text = resourceHelper.getString(R.string.common_cta_apply),
                    onClick = onDismiss,
                    modifier = Modifier.padding(
                        horizontal = SpacingTokens.medium,
                    ),
                )

                CellSpacer()

                // Clear-all only sends an event and leaves the sheet open, so the cleared chips
                // show once filterSections updates.
                TiendaSecondaryButton(
                    modifier = Modifier.padding(
                        horizontal = SpacingTokens.medium,
                    ),
                    text = resourceHelper.getString(R.string.common_cta_clear_all),
                    onClick = {
                        onEvent(
                            AllRecipesEvent.ClearAllFiltersClicked,
                        )
                    },
                )

                CellSpacer(height = SpacingTokens.large)
            }
        }
    }
}
