/*
 * Tracks Glide requests in two sets and clears a request when it is removed from either one.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.request.Request;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * The keys are weak, so requests with no other references drop out, and the count in toString
     * can shrink on its own.
     */
    public final Set requests = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean isPaused;
    /**
     * Holds requests strongly, unlike requests.
     */
    public final HashSet pendingRequests = new HashSet<>();

    public final boolean removeRequest(Request request) {
        boolean z = true;
        // A null request counts as removed and returns true without touching either set.
        if (request == null) {
            return true;
        }
        boolean remove = this.requests.remove(request);
        // Both removes always run, and true means the request was in at least one set; for
        // example, a request found only in pendingRequests returns true and is cleared.
        if (!this.pendingRequests.remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder().append(super.toString()).append("{numRequests=").append(this.requests.size())
                .append(", isPaused="), this.isPaused, "}");
    }
}
