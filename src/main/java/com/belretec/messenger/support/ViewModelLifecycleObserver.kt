/*
 * Makes sure the host's view model store exists on the first lifecycle event received, then
 * unregisters, so later events don't reach it.
 */
package com.belretec.messenger.support

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent

import androidx.lifecycle.LifecycleOwner

internal class ViewModelLifecycleObserver(val owner: ViewModelHost) : EventDispatcher {
    override fun dispatch(source: LifecycleOwner, event: LifecycleEvent) {
        val host = owner
        host.ensureViewModelStore()
        val lifecycle = host.lifecycle
        lifecycle.removeObserver(this)
    }
}
