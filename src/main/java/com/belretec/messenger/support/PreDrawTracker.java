/*
 * Not instantiable; it only groups Entry, whose state says through isPending whether the view must
 * keep waiting.
 */
package com.belretec.messenger.support;

/** Tracks views waiting to draw until their state is no longer pending. */
public final class PreDrawTracker {
    private PreDrawTracker() {
    }

    /** One tracked view's entry. */
    public static final class Entry {
        public PendingState state;
    }

    /** Whether the entry still holds back drawing. */
    public interface PendingState {
        boolean isPending();
    }
}
