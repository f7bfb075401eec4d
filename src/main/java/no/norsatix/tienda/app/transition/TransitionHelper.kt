package no.norsatix.tienda.app.transition

import com.belretec.messenger.support.Ma1
import com.belretec.messenger.support.Zc
import com.belretec.messenger.support.ad
import com.belretec.messenger.support.xk1

object TransitionHelper {
    fun isFlowRootOrExitsFullscreenTransition(scope: Zc): Boolean {
        val transitionScope = scope as ad
        // A missing argument bundle or key counts as not a flow root.
        val isFlowRoot = (transitionScope.a() as xk1).a()?.getBoolean("isFlowRoot") == true
        // Only the presence of the isFullScreen key is checked, not its value.
        val initialIsFullScreen = "isFullScreen" in Ma1.l((transitionScope.a() as xk1).e.w)
        val targetIsFullScreen = "isFullScreen" in Ma1.l((transitionScope.c() as xk1).e.w)
        // And binds tighter than or, so this is isFlowRoot or (initial full-screen and target
        // not).
        return isFlowRoot || initialIsFullScreen && !targetIsFullScreen
    }

    fun isTargetFlowRoot(scope: Zc): Boolean =
        ((scope as ad).c() as xk1).a()?.getBoolean("isFlowRoot") ?: false
}
