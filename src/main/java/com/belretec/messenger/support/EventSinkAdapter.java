/*
 * Adapts an AppMeasurement.OnEventListener to EventSinkBase by forwarding each logged event to it
 * with all four arguments in the same order.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

public final class EventSinkAdapter extends EventSinkBase {
    public final AppMeasurement.OnEventListener eventSink;

    public EventSinkAdapter(AppMeasurement.OnEventListener eventSink0) {
        this.eventSink = eventSink0;
    }

    /**
     * The hash follows the wrapped listener's identity, so two adapters around the same listener
     * hash alike.
     */
    @Override
    public final int identityHash() {
        return System.identityHashCode(this.eventSink);
    }

    @Override
    public final void logEvent(String s, String s1, Bundle bundle0, long v) {
        this.eventSink.onEvent(s, s1, bundle0, v);
    }
}
