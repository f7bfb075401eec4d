/*
 * Reads the navigation arguments of the two back-stack entries in a transition to tell the
 * destination styles which slide to use.
 */
package no.norsatix.tienda.app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object TransitionHelper {
    fun isFlowRootOrExitsFullscreenTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Boolean {
        val isFlowRoot = scope.initialState.arguments?.getBoolean("isFlowRoot") == true
        val initialIsFullScreen = "isFullScreen" in scope.initialState.destination.arguments
        val targetIsFullScreen = "isFullScreen" in scope.targetState.destination.arguments
        // && binds tighter than ||, so a flow-root initial entry is enough on its own; otherwise
        // the move must leave a destination declaring isFullScreen for one that does not.
        return isFlowRoot || initialIsFullScreen && !targetIsFullScreen
    }

    fun isTargetFlowRoot(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Boolean =
        scope.targetState.arguments?.getBoolean("isFlowRoot") ?: false
}
