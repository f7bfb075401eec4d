/*
 * Runnable that runs a task holder's pending work in mode 0, or inspects that holder's listener
 * list under the list's lock for any other mode.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

public final class ListenerTask implements Runnable {
    public final int mode;
    public final TaskHolder target;

    public ListenerTask(TaskHolder listenerRepo, int i) {
        this.mode = i;
        this.target = listenerRepo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.runPending();
                return;
            default:
                // An empty list returns normally. A non-empty list always throws:
                // NullPointerException when the first entry is null, and ClassCastException
                // otherwise.
                synchronized (this.target.listeners) {
                    Iterator iterator = this.target.listeners.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        // No registered listener has the expected type.
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }
}
