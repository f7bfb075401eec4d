package com.belretec.messenger.support;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Dual accessor interface for handling primary and secondary result futures.
 */
public interface DualAccessor {

    /**
     * Retrieves the primary result future.
     * @return The primary result future.
     */
    ListenableFuture getPrimary();

    /**
     * Retrieves the secondary result future.
     * @return The secondary result future.
     */
    ListenableFuture getSecondary();
}
