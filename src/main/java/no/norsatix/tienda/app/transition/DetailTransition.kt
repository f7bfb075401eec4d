package no.norsatix.tienda.app.transition

import com.belretec.messenger.support.X30
import com.belretec.messenger.support.Zc
import com.belretec.messenger.support.nh0
import com.belretec.messenger.support.qe0
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInBottom
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInRight
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutBottom
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutRight
import no.norsatix.tienda.app.transition.TransitionHelper.isFlowRootOrExitsFullscreenTransition
import no.norsatix.tienda.app.transition.TransitionHelper.isTargetFlowRoot

/**
 * Horizontal slides are used inside a flow; vertical slides are used when the destination is
 * marked as a flow root.
 */
object DetailTransition : X30.a() {
    /**
     * A screen opened as a flow root rises from the bottom, and any other screen comes in from the
     * right.
     */
    override val enterTransition: Zc.() -> qe0 =
        {
            if (isTargetFlowRoot(this)) {
                slideInBottom
            } else {
                slideInRight
            }
        }

    /**
     * Returning null leaves the screen underneath without an exit animation while a flow root
     * slides up over it.
     */
    override val exitTransition: Zc.() -> nh0? =
        {
            if (isTargetFlowRoot(this)) {
                null
            } else {
                slideOutLeft
            }
        }

    /**
     * Null here pairs with the bottom slide-out in popExitTransition, so the revealed screen stays
     * in place.
     */
    override val popEnterTransition: Zc.() -> qe0? =
        {
            if (isFlowRootOrExitsFullscreenTransition(this)) {
                null
            } else {
                slideInLeft
            }
        }

    /**
     * Leaving a flow root, or moving from a full-screen entry to one that is not, slides down
     * instead of right.
     */
    override val popExitTransition: Zc.() -> nh0 =
        {
            if (isFlowRootOrExitsFullscreenTransition(this)) {
                slideOutBottom
            } else {
                slideOutRight
            }
        }
}
