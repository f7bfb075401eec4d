/*
 * Wraps a single token, fixed at construction, as a begin marker.
 */
package com.belretec.messenger.support;

/** A begin marker around its token. */
public final class Begin {
    public final Object token;

    public Begin(Object token) {
        this.token = token;
    }
}
