package com.belretec.messenger.support

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Deferred work of [HostActivity], chosen by [id]: 0 builds the view model factory, 1 reports the activity as
 * fully drawn, 2 builds the fully-drawn tracker, anything else builds the back-press dispatcher.
 */
class ActivityLambda(
    private val activity: HostActivity,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> ActivityViewModelFactory(
            activity.application,
            activity,
            if (activity.intent != null) activity.intent.extras else null
        )
        1 -> {
            activity.reportFullyDrawn()
            // invoke must return Any, so this branch yields Unit.
            Unit
        }
        // The tracker reports through a fresh lambda with id 1.
        2 -> FullyDrawnTracker(activity.reportFullyDrawnExecutor, ActivityLambda(activity, 1))
        else -> {
            val dispatcher = BackPressedDispatcher(ActivityRunnable(activity, 1))
            // Below API 33 the dispatcher is returned without being registered with the back
            // invoker.
            if (Build.VERSION.SDK_INT >= 33) {
                // The back invoker observer has to be registered on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Off the main thread, registration is posted, so the dispatcher can be
                    // returned before it is registered.
                    Handler(Looper.getMainLooper()).post(ActivityTask(16, activity, dispatcher))
                } else {
                    activity.addObserverForBackInvoker(dispatcher)
                }
            }
            dispatcher
        }
    }
}
