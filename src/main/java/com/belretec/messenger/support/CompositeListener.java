/*
 * Sends one payload to a fixed array of listeners, calling each in array order on the caller's
 * thread.
 */
package com.belretec.messenger.support;

public final class CompositeListener implements Dispatchable {

    public final Dispatchable[] listeners;

    public CompositeListener(Dispatchable[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void dispatch(DispatchPayload payload) {
        Dispatchable[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            // An exception thrown by one listener stops delivery to the listeners after it.
            listeners[i].dispatch(payload);
        }
    }
}
