/*
 * Wraps each accepted event in a new bundle holding its name, timestamp and params, then sends
 * that bundle with the constant 3 through the registrar's callbacks, cast to EventCallback.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

public final class AnalyticsEventLogger implements AnalyticsEventListener {
    public final LifecycleObserverRegistrar analytics;

    public AnalyticsEventLogger(LifecycleObserverRegistrar lifecycleObserverRegistrar) {
        this.analytics = lifecycleObserverRegistrar;
    }

    @Override // com.belretec.messenger.support.AnalyticsEventListener
    public final void logEvent(String origin, String name, Bundle params, long timestamp) {
        // Events without an origin or with a reserved name are not forwarded.
        if (origin == null || ReservedEvents.NAMES.contains(name)) {
            return;
        }
        // A fresh bundle nests the caller's params under "params" instead of merging them, so
        // their keys cannot clash with name or timestampInMillis.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestamp);
        bundle.putBundle("params", params);
        ((EventCallback) this.analytics.callbacks).send(3, bundle);
    }
}
