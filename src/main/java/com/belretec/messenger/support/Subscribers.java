/*
 * Cannot be instantiated; its only member is the empty abstract AbstractSubscriber base.
 */
package com.belretec.messenger.support;

/** Holds the base of the subscribers. */
public final class Subscribers {
    private Subscribers() {
    }

    /** Base of the subscribers. */
    public abstract static class AbstractSubscriber {
    }
}
