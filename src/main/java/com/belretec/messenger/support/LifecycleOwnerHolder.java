/*
 * Presents a given Lifecycle as a LifecycleOwner; getLifecycle returns the same instance passed to
 * the constructor.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final Lifecycle lifecycle;

    public LifecycleOwnerHolder(@NotNull Lifecycle lifecycle0) {
        this.lifecycle = lifecycle0;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }
}
