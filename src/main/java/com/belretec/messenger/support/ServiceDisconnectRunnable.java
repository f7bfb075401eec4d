/*
 * Runnable that, when run, logs the message Service disconnected at level 2 through its
 * EventLogger.
 */
package com.belretec.messenger.support;

public final class ServiceDisconnectRunnable implements Runnable {
    public final EventLogger logger;

    public ServiceDisconnectRunnable(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void run() {
        this.logger.log(2, "Service disconnected");
    }
}
