/*
 * Disposable that, on dispose, removes its listener from the list item's flow, ending the
 * subscription made with that pair.
 */
package com.belretec.messenger.support;

import coil.request.Disposable;

public final class SubscriptionDisposer implements Disposable {
    public final ListItem manager;
    public final EventDispatcher listener;

    public SubscriptionDisposer(ListItem listItem, EventDispatcher listener) {
        this.manager = listItem;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.manager.flow.removeListener(this.listener);
    }
}
