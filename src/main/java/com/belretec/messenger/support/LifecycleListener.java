package com.belretec.messenger.support;

/**
 * Receives start and stop events.
 */
public interface LifecycleListener {
    /**
     * Called on start.
     */
    void onStart();

    void onStop();
}
