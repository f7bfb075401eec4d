/*
 * Holds the capture callback, typed only as Object, in a final field set at construction.
 */
package com.belretec.messenger.support;

/**
 * Holds the capture callback that posted capture events are delivered to.
 */
public final class CaptureHolder {
    public final Object callback;

    public CaptureHolder(Object callback) {
        this.callback = callback;
    }
}
