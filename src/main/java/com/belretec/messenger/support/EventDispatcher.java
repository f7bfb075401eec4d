package com.belretec.messenger.support;

/**
 * Delivers lifecycle events for the given owner.
 */
public interface EventDispatcher extends EventSource {
    void dispatch(F11 lifecycleOwner, LifecycleEvent lifecycleEvent);
}
