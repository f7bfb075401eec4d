/*
 * Ties an active flag, kept by the superclass, to a lifecycle owner: the flag is true while the
 * owner is at least STARTED. On each lifecycle event it re-evaluates that condition. Once the
 * owner is destroyed it removes its callback from the host instead, and deactivation detaches it
 * from the owner's lifecycle.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleRequestObserver extends CounterToggle
        implements EventDispatcher {
    public final ObservableValue host;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleRequestObserver(
            ObservableValue requestManager,
            LifecycleOwner lifecycleOwner,
            ValueObserver requestTracker) {
        super(requestManager, requestTracker);
        this.host = requestManager;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onDeactivated() {
        this.lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean handleEvent(LifecycleOwner owner) {
        // Identity check: only the exact owner given at construction matches, not an equal one.
        return this.lifecycleOwner == owner;
    }

    @Override
    public final boolean isSatisfied() {
        State state =
                this.lifecycleOwner.getLifecycle().getCurrentState();
        State started = State.STARTED;
        // True for STARTED and RESUMED, false for CREATED, INITIALIZED and DESTROYED.
        return state.isAtLeast(started);
    }

    @Override
    public final void dispatch(
            LifecycleOwner owner,
            Event event) {
        LifecycleOwner subject = this.lifecycleOwner;
        State currentState =
                subject.getLifecycle().getCurrentState();
        State previousState = null;

        // A destroyed owner detaches the callback rather than marking it inactive.
        if (currentState == State.DESTROYED) {
            this.host.removeObserver(this.callback);
        } else {
            // Repeat until the state stops changing while the active flag is updated.
            while (previousState != currentState) {
                this.setActive(this.isSatisfied());
                previousState = currentState;
                currentState =
                        subject.getLifecycle().getCurrentState();
            }
        }
    }
}
