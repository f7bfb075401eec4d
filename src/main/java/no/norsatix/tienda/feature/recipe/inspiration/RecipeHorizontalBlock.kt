/*
 * Renders a recipe block as a horizontally scrolling carousel that snaps to its tiles. Each tile
 * is sized as a fraction of the carousel's width, 0.72 on compact screens and 0.36 otherwise. As a
 * result, roughly one or two whole tiles show, with part of the next one visible. One list state
 * is shared by the LazyRow and its snapping fling behavior.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTile
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock

@Composable
internal fun ColumnScope.RecipeHorizontalBlock(
    block: RecipesBlock,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    val windowSizeClass = LocalWindowSizeClass.current
    // 1 / 0.72 is about 1.4 tiles per viewport, and 1 / 0.36 about 2.8, before spacing and padding
    // are taken out.
    val itemWidthFraction = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        0.72f
    } else {
        0.36f
    }

    val listState = rememberLazyListState()
    // The fling behavior is built from the same listState given to the LazyRow, so snapping works
    // on that list's layout.
    val flingBehavior: FlingBehavior = rememberSnapFlingBehavior(listState)

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(
            start = SpacingTokens.edgePadding,
            end = SpacingTokens.edgePadding,
            top = SpacingTokens.edgePadding,
        ),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.carouselSpacing),
        flingBehavior = flingBehavior,
    ) {
        // Tiles are composed lazily as they scroll into view; fillParentMaxWidth takes the
        // fraction of the LazyRow's own width.
        items(block.recipes) { recipe ->
            KRecipeTile(
                item = recipe,
                imageLoader = imageLoader,
                resourceHelper = resourceHelper,
                onEvent = onEvent,
                modifier = Modifier.fillParentMaxWidth(itemWidthFraction),
            )
        }
    }
}
