/*
 * Gives the first destination of a flow its animations. It sets no enterTransition, so entering
 * keeps whatever DestinationStyle.Animated defines. When another screen is pushed, this one slides
 * out left, or yields null if the new screen is itself a flow root. On return it slides in from
 * the left, unless TransitionHelper reports a flow-root or full-screen exit.
 */
package no.norsatix.tienda.app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutRight
import no.norsatix.tienda.app.transition.TransitionHelper.isFlowRootOrExitsFullscreenTransition
import no.norsatix.tienda.app.transition.TransitionHelper.isTargetFlowRoot

object RootTransition : DestinationStyle.Animated() {
    override val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        {
            if (isTargetFlowRoot(this)) {
                null
            } else {
                slideOutLeft
            }
        }

    override val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        {
            if (isFlowRootOrExitsFullscreenTransition(this)) {
                null
            } else {
                slideInLeft
            }
        }

    /**
     * Being popped always slides this screen out to the right, with no check on either entry.
     */
    override val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        {
            slideOutRight
        }
}
