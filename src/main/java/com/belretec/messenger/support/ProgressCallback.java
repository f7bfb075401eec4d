/*
 * Follows Kotlin's suspend shape: update takes a Continuation and returns an Object, either the
 * result or a suspension marker.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** Suspends while it reports a progress value, re-entered through {@link ProgressContinuation}. */
public interface ProgressCallback {
    Object update(Object target, float progress, Continuation<?> continuation);
}
