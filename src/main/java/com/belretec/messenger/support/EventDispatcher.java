package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;

/**
 * Delivers lifecycle events for the given owner.
 */
public interface EventDispatcher extends EventSource {
    void dispatch(F11 lifecycleOwner, Event lifecycleEvent);
}
