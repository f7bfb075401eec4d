/*
 * Passes analytics events to a measurement client once EventRules accepts their origin, name and
 * parameters, and keeps one listener registrar per origin in a concurrent map. logEvent enqueues a
 * LogEventTask on the holder's client, while registerListener stores a registrar only for the
 * "fiam" origin or the empty origin.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ConcurrentHashMap;

import android.os.Bundle;


public final class AnalyticsEventLogger2 implements EventLogger {
    public static volatile AnalyticsEventLogger2 instance;
    public final MeasurementHolder appMeasurement;
    public final ConcurrentHashMap listeners;

    public AnalyticsEventLogger2(MeasurementHolder holder) {
        Checks.notNull(holder);
        this.appMeasurement = holder;
        this.listeners = new ConcurrentHashMap<>();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        // All three rule checks must pass; otherwise the event is dropped with no error or return
        // value.
        if (EventRules.isAllowedOrigin(origin) && EventRules.isAllowedEvent(name, bundle) && EventRules.isAllowedParams(origin, name, bundle)) {
            if ("".equals(origin) && "".equals(name)) {
                bundle.putLong("", 1L);
            }
            MeasurementClient client = this.appMeasurement.client;
            client.getClass();
            // The event is queued on the client rather than handled inline on this call.
            client.enqueue(new LogEventTask(client, origin, name, bundle, true, 2));
        }
    }

    public final ArrangementMode registerListener(String origin, EventListener listener) {
        if (!EventRules.isAllowedOrigin(origin)) {
            return null;
        }
        // A non-empty origin that already has a registrar returns null and keeps the old one; the
        // empty origin skips this test, so registering it again replaces its entry.
        if (!origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null) {
            return null;
        }
        ConcurrentHashMap concurrentHashMap = this.listeners;
        boolean equals = "fiam".equals(origin);
        MeasurementHolder holder = this.appMeasurement;
        Object registrar;
        // Only "fiam" and the empty origin get a registrar; any other allowed origin returns null
        // and stores nothing.
        if (equals) {
            registrar = new ObserverRegistry2(holder, listener);
        } else if ("".equals(origin)) {
            registrar = new LifecycleObserverRegistrar(holder, listener);
        } else {
            registrar = null;
        }
        if (registrar != null) {
            concurrentHashMap.put(origin, registrar);
            return new ArrangementMode(3);
        }
        return null;
    }
}
