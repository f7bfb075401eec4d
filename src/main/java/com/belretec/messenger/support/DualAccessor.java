package com.belretec.messenger.support;

/**
 * Dual accessor interface for handling primary and secondary result futures.
 */
public interface DualAccessor {

    /**
     * Retrieves the primary result future.
     * @return The primary result future.
     */
    ResultFuture getPrimary();

    /**
     * Retrieves the secondary result future.
     * @return The secondary result future.
     */
    ResultFuture getSecondary();
}
