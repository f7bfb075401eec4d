/*
 * Tracks whether the app is visible, using a state flow. Once LifecycleObserverAdapter is added to
 * a lifecycle, it writes FOREGROUND on start and BACKGROUND on stop into the observer's flow, and
 * collectors read it from there.
 */
package com.belretec.messenger.support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

enum class AppVisibility { FOREGROUND, BACKGROUND }

/** Tells whether the host app is on screen. */
interface LifecycleBinder

/** Follows the process lifecycle: FOREGROUND between start and stop, BACKGROUND otherwise. */
class ForegroundObserver : LifecycleBinder {
    /**
     * Starts at BACKGROUND, so readers see the app as off screen until the first onStart. A
     * StateFlow does not re-emit a value equal to the current one.
     */
    val state = MutableStateFlow(AppVisibility.BACKGROUND)
}

/** Feeds the process lifecycle into a [ForegroundObserver]. */
class LifecycleObserverAdapter(private val observer: ForegroundObserver) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        observer.state.value = AppVisibility.FOREGROUND
    }

    override fun onStop(owner: LifecycleOwner) {
        observer.state.value = AppVisibility.BACKGROUND
    }
}
