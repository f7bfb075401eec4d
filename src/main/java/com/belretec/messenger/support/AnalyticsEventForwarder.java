/*
 * Forwards an analytics event to the registry's listener as an AnalyticsClient dispatch of type 2,
 * but only when its name is in the registry's observer set; all other events are ignored.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

public final class AnalyticsEventForwarder implements AnalyticsEventListener {
    public final ObserverRegistry2 filter;

    public AnalyticsEventForwarder(ObserverRegistry2 registry) {
        this.filter = registry;
    }

    @Override
    public final void onEvent(String str, String eventName, Bundle bundle, long j) {
        ObserverRegistry2 registry = this.filter;
        if (registry.observers.contains(eventName)) {
            Bundle bundle2 = new Bundle();
            NameMapping mapping = EventNameTables.defaultMapping;
            // When translate finds no mapping it yields null, and the original name is sent under
            // the events key.
            String mappedName = NameMapper.translate(eventName, EventNames.sourceNames, EventNames.targetNames);
            bundle2.putString("events", mappedName != null ? mappedName : eventName);
            ((AnalyticsClient) registry.listener).dispatch(2, bundle2);
        }
    }
}
