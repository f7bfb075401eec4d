/*
 * Keeps a listener and an initially empty observer set, and during construction registers an
 * AnalyticsEventForwarder wrapping itself with the given host.
 */
package com.belretec.messenger.support;

import java.util.HashSet;

public final class ObserverRegistry2 {
    public final Marker20 listener;
    public final HashSet observers;

    public ObserverRegistry2(ListenerHost host, Marker20 listener) {
        this.listener = listener;
        host.addListener(new AnalyticsEventForwarder(this));
        this.observers = new HashSet<>();
    }
}
