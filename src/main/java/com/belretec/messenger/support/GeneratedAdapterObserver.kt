/*
 * Accepts a generated adapter without keeping it, and dispatch throws a NullPointerException for
 * any owner and event.
 */
package com.belretec.messenger.support

import androidx.lifecycle.GeneratedAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

public class GeneratedAdapterObserver(generatedAdapter: GeneratedAdapter) : EventDispatcher {
    override fun dispatch(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
