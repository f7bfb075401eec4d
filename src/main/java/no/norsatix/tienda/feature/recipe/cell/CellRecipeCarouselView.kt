/*
 * Renders a titled, horizontally scrolling carousel of recipe tiles whose tile width depends on
 * the window's width class and on whether the plan asks for large tiles. RecipeCarousel lays out a
 * header and a snapping LazyRow. The private header shows the plan title and, when allowed, a
 * view-all action. The single onEvent callback is shared by the view-all action and every tile, so
 * all user actions leave through one channel as AssortmentEvent values.
 */
package no.norsatix.tienda.feature.recipe.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.generateViewAllCarouselNavigation
import no.norsatix.tienda.feature.recipe.model.RecipeCarouselUiItem
import org.koin.compose.koinInject

/**
 * Used only by RecipeCarousel, which passes its own helper and onEvent so header and tiles report
 * to the same receiver.
 */
@Composable
private fun CarouselHeader(
    item: RecipeCarouselUiItem,
    helper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.screenPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all width left after the action, pushing the view-all text to the row's
        // end and letting long titles shrink instead of displacing it.
        Text(
            modifier = Modifier.weight(1f),
            text = item.planUiItem.title,
            style = TiendaTheme.typography.headerStyle,
            color = TiendaTheme.semanticColors.textPrimary.textColor,
        )

        // The clickable has no indication, so taps give no ripple; the interaction source is
        // remembered so it persists across recompositions.
        if (item.showViewAll) {
            Text(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Navigation is derived from the whole carousel item and wrapped in Navigate
                    // before reaching the caller.
                    onEvent(Navigate(generateViewAllCarouselNavigation(item)))
                },
                text = helper.getString(R.string.recipe_header_right_action_title),
                style = TiendaTheme.typography.actionStyle,
                color = TiendaTheme.semanticColors.actionPrimary.color,
            )
        }
    }
}

@Composable
fun RecipeCarousel(
    item: RecipeCarouselUiItem,
    helper: ResourceHelper = koinInject(),
    onEvent: (AssortmentEvent) -> Unit = {},
) {
    val widthSizeClass = LocalWindowSizeClass.current.widthSizeClass
    // Medium and expanded width classes are handled alike; only Compact differs.
    val isCompact = widthSizeClass == WindowWidthSizeClass.Compact

    // Share of the row's width each tile takes, by window size and tile size
    val itemWidthFraction = when {
        // For example, a non-compact window with large tiles gets 0.46, so two tiles together fill
        // 92% of the row, while compact small tiles get 0.72 and show part of the next tile.
        !isCompact && item.planUiItem.largeTiles -> 0.46f

        !isCompact && !item.planUiItem.largeTiles -> 0.36f

        isCompact && item.planUiItem.largeTiles -> 0.92f

        else -> 0.72f
    }

    Column {

        Spacer(Modifier.height(SpacingTokens.sectionSpacing))

        CarouselHeader(item, helper, onEvent)

        Spacer(Modifier.height(SpacingTokens.screenPadding))

        val listState = rememberLazyListState()
        // The snap behavior reads the same list state, so a fling settles on an item boundary
        // rather than mid-tile.
        val snapFlingBehavior = rememberSnapFlingBehavior(listState)

        // Horizontal content padding matches the header's screen padding, so the first tile lines
        // up with the title.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = SpacingTokens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            flingBehavior = snapFlingBehavior,
        ) {
            // An empty recipe list still renders the header above an empty row.
            items(item.planUiItem.recipes) { recipe ->
                KRecipeTile(
                    modifier = Modifier.fillParentMaxWidth(itemWidthFraction),
                    item = recipe,
                    onEvent = onEvent,
                )
            }
        }
    }
}
