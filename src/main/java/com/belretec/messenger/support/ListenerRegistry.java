/*
 * Keeps one executor/listener entry per listener in a map locked on itself. Adding or removing
 * clears the active flag of any replaced entry and queues follow-up work on a shared executor.
 */
package com.belretec.messenger.support;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements ListenerCollection {

    public final ListenerDispatcher dispatcher = new ListenerDispatcher();

    /**
     * Executor/listener entries, keyed on listener.
     */
    public final HashMap listenerMap = new HashMap<>();

    @Override
    public final void add(Executor executor, RegisteredListener listener) {
        synchronized (listenerMap) {
            // A repeated add replaces the entry instead of adding a second one. The old entry,
            // which may be null, is handed to the queued task together with the new entry.
            ListenerEntry oldEntry = (ListenerEntry) listenerMap.get(listener);
            if (oldEntry != null) {
                oldEntry.active.set(false);
            }

            ListenerEntry newEntry = new ListenerEntry(executor, (ResultListener) listener);
            listenerMap.put(listener, newEntry);
            // The task is queued while the lock is held, so adds and removes queue their tasks in
            // the order they took the lock.
            EmptyArrays.executor().execute(new com.appsflyer.internal.b(this, oldEntry, newEntry, 22));
        }
    }

    /**
     * Removes the listener, if it's still registered.
     */
    @Override
    public final void remove(RegisteredListener listener) {
        synchronized (listenerMap) {
            // Removing a listener that is not registered changes nothing and queues no task.
            final ListenerEntry oldEntry = (ListenerEntry) listenerMap.remove(listener);
            if (oldEntry != null) {
                oldEntry.active.set(false);
                EmptyArrays.executor().execute(new TaskRunnable(18, this, oldEntry));
            }
        }
    }

}
