/*
 * Shared Compose shapes and Modifier extensions for the app's UI: rounded list-item backgrounds,
 * ripple clicks, autofill registration, bottom inset consumption, hiding from TalkBack, blending
 * away white image backgrounds, and a press-and-hold repeating click. Five of the eight extensions
 * build their modifier inside composed, so they can read composition locals and keep remembered
 * state per call site. getListItemBackgroundShape picks one of the three shapes declared here by
 * list position, and listItemBackgroundShape clips to that choice. The other extensions share no
 * state and need no call order.
 */
package no.norsatix.tienda.core.common.ui.extensions

import androidx.compose.foundation.ExperimentalFoundationApi
import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All four corners rounded; used when an item is both first and last.
 */
val RoundedShape: Shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal)
val BottomRoundedShape: Shape = RoundedCornerShape(
    bottomStart = TiendaDimensions.cornerRadiusNormal,
    bottomEnd = TiendaDimensions.cornerRadiusNormal
)
val TopRoundedShape: Shape = RoundedCornerShape(
    topStart = TiendaDimensions.cornerRadiusNormal,
    topEnd = TiendaDimensions.cornerRadiusNormal
)

/**
 * Adds auto fill functionality.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit
): Modifier = composed {
    val autofill = LocalAutofill.current
    // The node carries the accepted types and the fill callback; its bounding box is set below on
    // every global layout pass, so the autofill service knows where the field sits in the window.
    val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
    val autofillTree = LocalAutofillTree.current
    autofillTree += autofillNode

    onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                // Gaining focus requests autofill for this node and losing focus cancels it; when
                // LocalAutofill is null, the ?.run skips both.
                if (focusState.isFocused) {
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}

/**
 * Adds ripple's on press event.
 */
fun Modifier.clickableRipple(
    bounded: Boolean = true,
    enabled: Boolean = true,
    radius: Dp = Dp.Unspecified,
    onClickLabel: String? = null,
    onClick: () -> Unit
) = composed {
    // Remembered so press state and the ripple stay tied to the same source across recompositions.
    val source = remember { MutableInteractionSource() }
    // The ripple is tinted with the theme's primary text color rather than the default ripple
    // color used by combinedRippleClickable.
    val color = TiendaTheme.semanticColors.text.primary
    val indication = ripple(bounded, radius, color)

    clickable(
        interactionSource = source,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = { onClick() }
    )
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedRippleClickable(onClick: () -> Unit, onLongClick: (() -> Unit)?): Modifier =
    composed {
        val interactionSource = remember { MutableInteractionSource() }
        // Default ripple with no bounded, radius or color arguments.
        val indication = ripple()

        combinedClickable(
            interactionSource = interactionSource,
            indication = indication,
            onLongClick = onLongClick,
            onClick = onClick
        )
    }

/**
 * Consumes the app bar height plus the navigation bar inset, for use before imePadding.
 */
fun Modifier.consumeBottomBarInsetsForImePadding(): Modifier =
    composed {
        // For example, if appBarHeight were 56.dp and the navigation bar 48.dp, 104.dp is
        // consumed, so a later imePadding only adds the part of the keyboard inset beyond that.
        val navigationBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val height = TiendaDimensions.appBarHeight + navigationBarsBottom
        // Only the bottom side is consumed, so top and side insets stay available.
        consumeWindowInsets(PaddingValues(bottom = height))
    }

/**
 * The combined case must be checked first; otherwise a single-item list would match isFirst and
 * get only top corners.
 */
fun getListItemBackgroundShape(isFirst: Boolean, isLast: Boolean): Shape =
    when {
        isFirst && isLast -> RoundedShape
        isFirst -> TopRoundedShape
        isLast -> BottomRoundedShape
        else -> RectangleShape
    }

/**
 * Hides content from TalkBack by clearing and setting empty semantics.
 */
fun Modifier.hideFromTalkBack() = clearAndSetSemantics { }

/**
 * Draws [backgroundColor] over the content with darken blending, so white areas take the background color.
 */
fun Modifier.hideWhiteImageBackground(backgroundColor: Color): Modifier {
    return drawWithContent {
        // Content is drawn first so the rectangle blends over it rather than under it.
        drawContent()
        // Darken keeps the lower value per channel, so white pixels become backgroundColor while
        // pixels darker than it, such as black text, are unchanged.
        drawRect(
            color = backgroundColor,
            blendMode = BlendMode.Darken
        )
    }
}

/**
 * Support various shapes for list item's background on the first and last items.
 */
fun Modifier.listItemBackgroundShape(isFirst: Boolean, isLast: Boolean) =
    clip(
        shape = getListItemBackgroundShape(isFirst, isLast)
    )

/**
 * Repeats [onClick] while pressed, with the delay shrinking from [maxDelayMillis] towards [minDelayMillis].
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.repeatingClickable(
    interactionSource: InteractionSource = MutableInteractionSource(),
    enabled: Boolean = true,
    maxDelayMillis: Long = 500,
    minDelayMillis: Long = 50,
    delayDecayFactor: Float = .2f,
    onClick: () -> Unit
) = composed {
    // pointerInput restarts only when interactionSource or enabled change, so the running gesture
    // reads the latest onClick through this state.
    val currentClickListener by rememberUpdatedState(onClick)

    pointerInput(interactionSource, enabled) {
        coroutineScope {
            awaitEachGesture {
                // requireUnconsumed = false lets the press start even if another modifier already
                // consumed the down event.
                val down = awaitFirstDown(requireUnconsumed = false)

                // Launched so the repeat loop runs alongside the wait for release. The first click
                // fires immediately on press.
                val heldButtonJob = launch {
                    var currentDelayMillis = maxDelayMillis
                    while (enabled && down.pressed) {
                        currentClickListener()
                        delay(currentDelayMillis)
                        // Each delay shrinks by delayDecayFactor, floored at minDelayMillis: with
                        // the defaults, 500, 400, 320, 256, 204, 163, 130, 104, 83, 66, 52, then
                        // 50 from there on.
                        currentDelayMillis =
                            (currentDelayMillis - currentDelayMillis * delayDecayFactor)
                                .toLong()
                                .coerceAtLeast(minDelayMillis)
                    }
                }

                waitForUpOrCancellation()
                // Stops the repeat loop on release or cancellation, so no further clicks fire
                // after the finger lifts.
                heldButtonJob.cancel()
            }
        }
    }
}
