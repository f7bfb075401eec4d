/*
 * Forwards activity resume and pause events to one shared listener as states 1 and 2; the other
 * lifecycle callbacks do nothing.
 */
package com.belretec.messenger.support

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityForegroundTracker : Application.ActivityLifecycleCallbacks {

    var listener: ForegroundListener? = null
    /**
     * Set when a resume arrives while no listener is assigned; nothing in this object reads or
     * clears it afterwards.
     */
    var pendingResume: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        val l = listener
        // Without a listener the resume is only remembered
        if (l != null) l.onStateChanged(1) else pendingResume = true
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause with no listener is simply dropped, unlike a resume.
        listener?.onStateChanged(2)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
