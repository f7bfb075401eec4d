/*
 * Wraps a lazy-list item in a swipe-to-dismiss box that accepts only end-to-start swipes and shows
 * a red background with a trash icon behind the item. While the background composes, it copies the
 * swipe progress into a remembered float. The confirm callback then reads that float to decide
 * whether the delete callback runs and the dismiss is accepted.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource

@Composable
fun LazyItemScope.SwipeToDelete(
    swipeToDeleteConfirmed: () -> Unit,
    content: @Composable () -> Unit
) {
    // Shared state: the background content writes the latest swipe progress here, and
    // confirmValueChange reads it.
    var currentFraction by remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // Remembered once, so the state and its callback keep the density and delete callback captured
    // in the first composition.
    val state = remember {
        SwipeToDismissBoxState(
            initialValue = SwipeToDismissBoxValue.Settled,
            density = density,
            // The delete is only confirmed once the item has been swiped past half of its width
            confirmValueChange = {
                when (it) {
                    SwipeToDismissBoxValue.StartToEnd -> false
                    SwipeToDismissBoxValue.EndToStart -> {
                        // Example: progress 0.6 runs the delete callback and accepts the dismiss,
                        // while 0.4 rejects it and the item stays.
                        if (currentFraction >= 0.5f) {
                            swipeToDeleteConfirmed()
                            true
                        } else {
                            false
                        }
                    }
                    SwipeToDismissBoxValue.Settled -> false
                }
            },
            positionalThreshold = { it * 0.5f }
        )
    }

    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TiendaTheme.semanticColors.accentPalette.red),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The progress is read during composition, so this copy is refreshed as a drag
                // recomposes the background.
                currentFraction = state.progress
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_trash),
                    contentDescription = null,
                    modifier = Modifier.padding(end = SpacingTokens.iconEndPadding),
                    tint = Color.White
                )
            }
        },
        modifier = Modifier.animateItem(),
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        content = {
            content()
        }
    )
}
