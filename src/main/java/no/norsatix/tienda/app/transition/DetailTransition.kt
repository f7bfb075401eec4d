/*
 * Supplies the enter and exit animations for a destination pushed on top of others in a flow. Each
 * lambda runs inside the transition scope, where initialState is the entry being left and
 * targetState the entry being shown. The lambdas ask TransitionHelper about the isFlowRoot and
 * isFullScreen arguments, then pick a slide from NavigationAnimation. Pushed entries come in from
 * the right while the current one leaves to the left. A target that starts a new flow rises from
 * the bottom, and the screen it covers gets null instead of a slide.
 */
package no.norsatix.tienda.app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInBottom
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInRight
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutBottom
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutRight
import no.norsatix.tienda.app.transition.TransitionHelper.isFlowRootOrExitsFullscreenTransition
import no.norsatix.tienda.app.transition.TransitionHelper.isTargetFlowRoot

object DetailTransition : DestinationStyle.Animated() {
    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        {
            if (isTargetFlowRoot(this)) {
                slideInBottom
            } else {
                slideInRight
            }
        }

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

    override val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        {
            if (isFlowRootOrExitsFullscreenTransition(this)) {
                // Popping off a flow root, or going from a full-screen destination to one without
                // isFullScreen, drops this screen back down to the bottom instead of sliding it
                // right.
                slideOutBottom
            } else {
                slideOutRight
            }
        }
}
