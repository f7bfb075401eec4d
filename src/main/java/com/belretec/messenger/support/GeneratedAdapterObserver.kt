package com.belretec.messenger.support

import androidx.lifecycle.GeneratedAdapter as GeneratedLifecycleAdapter
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleOwner as LifecycleSource

/**
 * The adapter argument is not kept.
 */
public class GeneratedAdapterObserver(generatedAdapter: GeneratedLifecycleAdapter) : EventDispatcher {
    /**
     * Every dispatch throws NullPointerException, whatever the source or event.
     */
    override fun dispatch(source: LifecycleSource, event: LifecycleEvent) {
        throw NullPointerException()
    }
}
