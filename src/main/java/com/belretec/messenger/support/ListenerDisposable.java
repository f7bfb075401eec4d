/*
 * Disposable handle that undoes one listener registration. dispose first unregisters the listener
 * from the scope's registry, then removes it from the local listener list.
 */
package com.belretec.messenger.support;

public final class ListenerDisposable implements Disposable {
    public final ListenerList listeners;
    public final RegisteredListener listener;
    public final ListenerScope registry;

    public ListenerDisposable(ListenerScope registry, RegisteredListener listener, ListenerList listeners) {
        this.registry = registry;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public final void dispose() {
        this.registry.getRegistry().unregister(this.listener);
        this.listeners.remove(this.listener);
    }
}
