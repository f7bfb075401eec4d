package no.norsatix.tienda.app.transition

import com.belretec.messenger.support.X30
import com.belretec.messenger.support.Zc
import com.belretec.messenger.support.nh0
import com.belretec.messenger.support.qe0
import no.norsatix.tienda.app.transition.NavigationAnimation.slideInLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutLeft
import no.norsatix.tienda.app.transition.NavigationAnimation.slideOutRight
import no.norsatix.tienda.app.transition.TransitionHelper.isFlowRootOrExitsFullscreenTransition
import no.norsatix.tienda.app.transition.TransitionHelper.isTargetFlowRoot

/**
 * Has no enterTransition of its own, so it differs from DetailTransition there.
 */
object RootTransition : X30.a() {
    override val exitTransition: Zc.() -> nh0? =
        {
            if (isTargetFlowRoot(this)) {
                null
            } else {
                slideOutLeft
            }
        }

    override val popEnterTransition: Zc.() -> qe0? =
        {
            if (isFlowRootOrExitsFullscreenTransition(this)) {
                null
            } else {
                slideInLeft
            }
        }

    /**
     * Always slides right, whatever the target, unlike DetailTransition.
     */
    override val popExitTransition: Zc.() -> nh0 =
        {
            slideOutRight
        }
}
