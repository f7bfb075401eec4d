/*
 * Passes the start, stop and destroy events to every Glide LifecycleListener in its set, calling
 * each listener once per event.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleManager implements ContextScope {
    /**
     * Listeners are weak keys, so one referenced only from here can disappear after garbage
     * collection without ever being removed. Call order follows the WeakHashMap's iteration order,
     * which is unspecified.
     */
    public final Set<LifecycleListener> lifecycleListeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        // Loops over the result of Lists.copyOf instead of the live set; the same pattern is used
        // in onStop and onDestroy.
        for (LifecycleListener onStart : (ArrayList<LifecycleListener>) Lists.copyOf(this.lifecycleListeners)) {
            onStart.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleListener onStop : (ArrayList<LifecycleListener>) Lists.copyOf(this.lifecycleListeners)) {
            onStop.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleListener onDestroy : (ArrayList<LifecycleListener>) Lists.copyOf(this.lifecycleListeners)) {
            onDestroy.onDestroy();
        }
    }
}
