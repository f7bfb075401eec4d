/*
 * Bundles an owner, a dispose callback, a lock object and a disposed flag with a growable array of
 * weak references. Each instance creates its own lock Object, and the array starts with 16 empty
 * slots and a size of 0.
 */
package com.belretec.messenger.support;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class WeakCallbackHolder {
    @NotNull
    public final ObserverOwner owner;
    @NotNull
    public final Function0<Unit> onDispose;
    @NotNull
    public final Object lock;
    public boolean disposed;
    public final GrowableArray refs;

    public WeakCallbackHolder(@NotNull ObserverOwner owner, @NotNull Function0<Unit> onDispose) {
        this.owner = owner;
        this.onDispose = onDispose;
        this.lock = new Object();
        this.refs = new GrowableArray(new WeakReference[16], 0);
    }
}
