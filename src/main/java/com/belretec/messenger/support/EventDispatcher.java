/*
 * A LifecycleObserver with one method receiving a LifecycleOwner together with a Lifecycle.Event.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface EventDispatcher extends LifecycleObserver {
    void dispatch(LifecycleOwner lifecycleOwner, Event lifecycleEvent);
}
