/*
 * A WeakReference to any object; get returns null once the referent has been collected.
 */
package com.belretec.messenger.support;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class WeakObjectReference extends WeakReference<Object> {

    public WeakObjectReference(@NotNull Object referent) {
        super(referent);
    }
}
