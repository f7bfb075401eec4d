/*
 * Holds one result sink, set once in the constructor and read straight from the public final
 * field.
 */
package com.belretec.messenger.support;

import androidx.core.util.Consumer;

/**
 * Tracks a capture: the sink its capture results go to.
 */
public final class CaptureTracker {
    public final Consumer resultSink;

    public CaptureTracker(Consumer resultSink) {
        this.resultSink = resultSink;
    }
}
