/*
 * Disposing unregisters, from the event bus registry, every item in the state's list as it stands
 * at that moment. An empty list unregisters nothing.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class SubscriptionDisposable2 implements Disposable {
    public final EventBus eventBus;
    public final ConsentStateFlow state;

    public SubscriptionDisposable2(ConsentStateFlow consentStateFlow, EventBus eventBus2) {
        this.state = consentStateFlow;
        this.eventBus = eventBus2;
    }

    @Override
    public final void dispose() {
        for (ListItem item : (List<ListItem>) this.state.getValue()) {
            this.eventBus.getRegistry().unregister(item);
        }
    }
}
