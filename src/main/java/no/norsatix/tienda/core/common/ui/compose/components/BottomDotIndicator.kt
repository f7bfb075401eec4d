/*
 * Draws a centred row of circular page dots, one per item of a lazy list, and highlights dots by
 * the list's first visible item index. Reading that index from the LazyListState during
 * composition makes the row recompose as the list scrolls, so the dots follow the scroll position
 * without any extra wiring.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.belretec.messenger.support.SpacingTokens

/**
 * The default modifier carries the bottom padding, so passing any other modifier drops that
 * padding unless the caller adds it back.
 */
@Composable
fun BottomDotIndicator(
    count: Int,
    listState: LazyListState,
    modifier: Modifier = Modifier.padding(bottom = TiendaDimensions.spacing2),
    dotSize: Dp = SpacingTokens.small,
    spacing: Dp = SpacingTokens.extraSmall,
    reverseLayout: Boolean = false,
) {
    Row(
        modifier = modifier
            .height(SpacingTokens.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // A count of zero or less draws no dots but still reserves the row's fixed height.
        for (index in 0 until count) {
            val selectedColor = TiendaTheme.semanticColors.foreground.primary
            val deselectedColor = TiendaTheme.semanticColors.foreground.tertiary
            // In reverse mode every dot up to the first visible item is highlighted
            val selected = if (reverseLayout) {
                index <= listState.firstVisibleItemIndex
            } else {
                // With count 4 and first visible index 2, only dot 2 is highlighted here, while
                // reverse mode highlights dots 0, 1 and 2.
                index == listState.firstVisibleItemIndex
            }
            val color = if (selected) selectedColor else deselectedColor

            // The padding sits outside the clip, so it stays transparent and two neighbouring dots
            // end up twice the spacing apart.
            Box(
                modifier = Modifier
                    .padding(horizontal = spacing)
                    .clip(CircleShape)
                    .background(color)
                    .size(dotSize),
            )
        }
    }
}
