/*
 * Pairs a request with its listener. InitializationTask drains such pairs from pendingEvents once
 * its setup finishes.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

public final class PendingRequest {
    public final Request request;
    public final Listener listener;

    public PendingRequest(@NonNull Request request, @NonNull Listener listener) {
        this.request = request;
        this.listener = listener;
    }
}
