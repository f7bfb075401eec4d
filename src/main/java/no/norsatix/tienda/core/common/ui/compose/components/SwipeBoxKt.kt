/*
 * Builds a horizontally draggable row that slides its content left to uncover action buttons
 * behind it. An AnchoredDraggableState holds the drag offset between two anchors: Start at 0 and
 * End at minus the measured width of the actions row. Actions can also move the row by emitting a
 * SwipeBoxState into a shared flow, which an effect turns into animations.
 */
@file:JvmName("SwipeBoxKt")

package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import no.norsatix.tienda.feature.shoplist.cell.ShopListItemList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeBox(
    swipeActions: @Composable RowScope.(SwipeBoxAction) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Created once; the positional threshold ignores the distance between anchors and is always
    // 56dp converted to pixels.
    val state = remember {
        AnchoredDraggableState(
            initialValue = SwipeBoxState.Start,
            positionalThreshold = { distance -> with(density) { 56.dp.toPx() } },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = spring(),
            decayAnimationSpec = decayAnimationSpec,
        )
    }
    // Extra buffer room lets emitters get up to five states ahead of the collector.
    val swipeStateFlow = remember { MutableSharedFlow<SwipeBoxState>(extraBufferCapacity = 5) }

    LaunchedEffect(swipeStateFlow) {
        // onEach waits for each animateTo to finish, so states animate in emission order;
        // collection stops when the effect leaves composition.
        swipeStateFlow.onEach { state.animateTo(it) }.launchIn(this)
    }

    ShopListItemList {
        // The offset is NaN until anchors are first set, so content stays at 0 before the actions
        // row is measured.
        val offsetX =
            if (state.offset.isNaN()) 0
            else state.offset.toInt()

        // Minimum intrinsic height lets the actions row's fillMaxHeight match the content height.
        Box(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .anchoredDraggable(state, Orientation.Horizontal),
        ) {
            // Laid out first and pinned to the end, so the content row drawn after it covers it
            // until dragged.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .onSizeChanged { size ->
                        // The content rests at 0 or slides left by the width of the actions.
                        val newAnchors = DraggableAnchors {
                            SwipeBoxState.Start at 0f
                            SwipeBoxState.End at -size.width.toFloat()
                        }
                        // Picks the nearest anchor: with actions 120px wide and offset -90,
                        // anchors 0 and -120 give End.
                        val newTarget =
                            if (state.offset.isNaN()) {
                                state.targetValue
                            } else {
                                newAnchors.closestAnchor(state.offset)
                                    ?: state.targetValue
                            }
                        // Skips equal anchors, so repeated size callbacks with the same width do
                        // not reset the target.
                        if (state.anchors != newAnchors) {
                            state.updateAnchors(newAnchors, newTarget)
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                swipeActions((SwipeBoxAction(swipeStateFlow)))
            }
            Row(
                modifier = Modifier.offset { IntOffset(offsetX, y = 0) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }
}
