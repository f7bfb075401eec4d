/*
 * Runs a screen effect within a session context. If the state holder has an AnimationScaleContext,
 * its scale is seeded from the app's animation-scale flow and a child job keeps it in sync. The
 * effect then runs ActiveSessionCoroutine on the hub's dispatcher. On every exit, including
 * failure or cancellation, the sync job is cancelled and the lifecycle observer is removed.
 */
package com.belretec.messenger.support

import androidx.lifecycle.LifecycleOwner

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.runScreenEffect(stateHolder: ConditionData, scope: ChannelHub, owner: LifecycleOwner, observer: LifecycleCoroutineObserver, view: View) {
    var job: Job? = null
    try {
        val animationScaleContext = stateHolder.value as AnimationScaleContext?
        if (animationScaleContext != null) {
            val scaleState = AnimationScales.scaleFlowFor(view.context.applicationContext)
            // Sets the current scale at once, before the sync job is launched.
            animationScaleContext.scale.update((scaleState.value as Number).toFloat())
            job = launch(block = AnimationScaleSync(scaleState, animationScaleContext))
        }
        val collector = ChannelCollector2(scope)
        val contextElement = ComposeRenderer.fromContext(currentCoroutineContext())
        // Suspends until the session block returns, so the cleanup in finally runs only after it
        // ends.
        withContext(scope.dispatcher, ActiveSessionCoroutine(scope, collector, contextElement))
    } finally {
        job?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}
