/*
 * Keeps a SnapshotStateList of back-stack entries in step with lifecycle events. dispatch adds the
 * held entry on ON_START, or on any event when firstTime is set, and removes it on ON_STOP. Every
 * add is guarded by contains, so this observer never inserts the entry twice.
 */
package com.belretec.messenger.ofs;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import com.belretec.messenger.support.EventDispatcher;

public final class LifecycleKeyObserver implements EventDispatcher {
    public final boolean $firstTime;
    public final SnapshotStateList $registry;
    public final NavBackStackEntry $item;

    public LifecycleKeyObserver(NavBackStackEntry item, SnapshotStateList registry, boolean firstTime) {
        this.$firstTime = firstTime;
        this.$registry = registry;
        this.$item = item;
    }

    @Override // com.belretec.messenger.support.EventDispatcher
    public final void dispatch(LifecycleOwner lifecycleOwner, Event _event) {
        boolean firstTime = this.$firstTime;
        NavBackStackEntry listItem = this.$item;
        // With firstTime true and an ON_STOP event, the entry is added here and then removed
        // below, so it ends up absent.
        if (firstTime) {
            SnapshotStateList registry = this.$registry;
            if (!registry.contains(listItem)) {
                registry.add(listItem);
            }
        }
        SnapshotStateList itemRegistry = this.$registry;
        if (_event == Event.ON_START && !itemRegistry.contains(listItem)) {
            itemRegistry.add(listItem);
        }
        if (_event == Event.ON_STOP) {
            itemRegistry.remove(listItem);
        }
    }
}
