/*
 * Contract for a component that reports whether it is running and can be stopped.
 */
package com.belretec.messenger.support;

public interface Shutdownable {
    boolean isRunning();

    void shutdown();
}
