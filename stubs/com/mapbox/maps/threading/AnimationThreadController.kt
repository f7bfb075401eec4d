// Stand-in for Mapbox Maps' com.mapbox.maps.threading.AnimationThreadController (not served here): runs animator work
// on the animator thread, which (as in the SDK by default) is the main thread: at once when called on it, else posted
// to it.
package com.mapbox.maps.threading

import android.os.Handler
import android.os.Looper

object AnimationThreadController {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun postOnAnimatorThread(runnable: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable()
        } else {
            mainHandler.post(runnable)
        }
    }
}
