/*
 * Builds the shared slide transitions used by the destination styles: four horizontal ones that
 * move a screen by its full width and two vertical ones that move it by its full height, so each
 * starts or ends just off screen.
 */
package no.norsatix.tienda.app.transition

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically

// Slide-only transitions: horizontal ones run for 300 ms, vertical ones for 700 ms.
object NavigationAnimation {
    val slideInLeft: EnterTransition =
        slideInHorizontally(tween(300)) { slideInLeftOffset(it) }

    val slideOutLeft: ExitTransition =
        slideOutHorizontally(tween(300)) { slideOutLeftOffset(it) }

    val slideInRight: EnterTransition =
        slideInHorizontally(tween(300)) { slideInRightOffset(it) }

    val slideOutRight: ExitTransition =
        slideOutHorizontally(tween(300)) { slideOutRightOffset(it) }

    val slideInBottom: EnterTransition =
        slideInVertically(tween(700)) { slideInBottomOffset(it) }

    val slideOutBottom: ExitTransition =
        slideOutVertically(tween(700)) { slideOutBottomOffset(it) }

    /**
     * A negative offset places the screen left of the viewport, so on a 1080 px wide screen
     * slideInLeft starts at x = -1080 and moves to 0.
     */
    private fun slideInLeftOffset(fullWidth: Int) = -fullWidth

    private fun slideOutLeftOffset(fullWidth: Int) = -fullWidth

    private fun slideInRightOffset(fullWidth: Int) = fullWidth

    private fun slideOutRightOffset(fullWidth: Int) = fullWidth

    /**
     * A positive height puts the screen below the bottom edge, so the bottom slides enter upward
     * and exit downward.
     */
    private fun slideInBottomOffset(fullHeight: Int) = fullHeight

    private fun slideOutBottomOffset(fullHeight: Int) = fullHeight
}
