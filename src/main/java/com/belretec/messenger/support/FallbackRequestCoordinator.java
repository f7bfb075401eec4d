/*
 * Runs a primary load request and falls back to a second one when the primary fails, presenting
 * both to its own parent as one request. All status changes happen under the shared lock, and
 * every parent callback receives this coordinator rather than the child. Status starts at cleared
 * for both children, and begin starts only the primary. A primary failure starts the fallback,
 * while only a fallback failure is reported upward; a success from either child is reported
 * straight away. The primary and fallback must be assigned before use, since they are dereferenced
 * without null checks.
 */
package com.belretec.messenger.support;

// Status values: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
public final class FallbackRequestCoordinator implements RequestParent, LoadRequest {
    /**
     * The child requests are compared with equals in the callbacks to decide which status field a
     * notification updates.
     */
    public volatile LoadRequest primary;
    public volatile LoadRequest fallback;
    /**
     * Both statuses are guarded by lock and use the codes in the class comment.
     */
    public int primaryStatus = 3;
    public int fallbackStatus = 3;
    public final Object lock;
    public final RequestParent parent;

    public FallbackRequestCoordinator(Object obj, RequestParent parent) {
        this.lock = obj;
        this.parent = parent;
    }

    @Override
    public final boolean hasResource() {
        boolean z;
        synchronized (this.lock) {
            // Reports a resource held by either child, so a loaded fallback counts even after the
            // primary failed.
            z = this.primary.hasResource() || this.fallback.hasResource();
        }
        return z;
    }

    @Override
    public final void onRequestSucceeded(LoadRequest request) {
        synchronized (this.lock) {
            // A request that matches neither child still triggers the parent callback below,
            // though no status changes.
            if (request.equals(this.primary)) {
                this.primaryStatus = 4;
            } else if (request.equals(this.fallback)) {
                this.fallbackStatus = 4;
            }
            RequestParent parent = this.parent;
            if (parent != null) {
                parent.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(LoadRequest request) {
        if (!(request instanceof FallbackRequestCoordinator)) {
            return false;
        }
        FallbackRequestCoordinator other = (FallbackRequestCoordinator) request;
        return this.primary.isEquivalentTo(other.primary) && this.fallback.isEquivalentTo(other.fallback);
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primaryStatus = 3;
            this.primary.clear();
            // The fallback is cleared only if it was ever started or paused, so clearing an unused
            // fallback is skipped.
            if (this.fallbackStatus != 3) {
                this.fallbackStatus = 3;
                this.fallback.clear();
            }
        }
    }

    @Override
    public final boolean canSetResource(LoadRequest request) {
        synchronized (this.lock) {
            RequestParent parent = this.parent;
            // Permission needs both a parent that allows it, or no parent, and a request that is
            // currently active. The same rule is used by canNotifyStatus and canNotifyClear.
            if (!(parent == null || parent.canSetResource(this)) || !isActiveRequest(request)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean canNotifyStatus(LoadRequest request) {
        synchronized (this.lock) {
            RequestParent parent = this.parent;
            if (!(parent == null || parent.canNotifyStatus(this)) || !isActiveRequest(request)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryStatus == 3 && this.fallbackStatus == 3;
        }
        return z;
    }

    @Override
    public final boolean canNotifyClear(LoadRequest request) {
        synchronized (this.lock) {
            RequestParent parent = this.parent;
            if (!(parent == null || parent.canNotifyClear(this)) || !isActiveRequest(request)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final RequestParent getRoot() {
        RequestParent root;
        synchronized (this.lock) {
            RequestParent parent = this.parent;
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final void onRequestFailed(LoadRequest request) {
        synchronized (this.lock) {
            // Any request other than the fallback is treated as the primary here.
            if (request.equals(this.fallback)) {
                this.fallbackStatus = 5;
                RequestParent parent = this.parent;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
            } else {
                // Example: the primary fails while the fallback is cleared (3), so the fallback is
                // set to running (1) and begun. A repeat failure while it is running does not
                // restart it.
                this.primaryStatus = 5;
                if (this.fallbackStatus != 1) {
                    this.fallbackStatus = 1;
                    this.fallback.begin();
                }
            }
        }
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            if (this.primaryStatus != 1) {
                this.primaryStatus = 1;
                this.primary.begin();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            int i = this.primaryStatus;
            z = i == 1 || this.fallbackStatus == 1;
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryStatus == 4 || this.fallbackStatus == 4;
        }
        return z;
    }

    public final boolean isActiveRequest(LoadRequest request) {
        // The primary is always active, but the fallback becomes active only once the primary is
        // marked failed (5).
        return request.equals(this.primary) || (this.primaryStatus == 5 && request.equals(this.fallback));
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only running children are paused, so a cleared, finished or already paused child
            // keeps its status.
            if (this.primaryStatus == 1) {
                this.primaryStatus = 2;
                this.primary.pause();
            }
            if (this.fallbackStatus == 1) {
                this.fallbackStatus = 2;
                this.fallback.pause();
            }
        }
    }
}
