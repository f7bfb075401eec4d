/*
 * Immutable holder of the two Firebase providers. Both are raw Provider references, so callers
 * must cast whatever get returns.
 */
package com.belretec.messenger.support;

import com.google.firebase.inject.Provider;

/**
 * Firebase's heartbeat controller: where heartbeats are stored and who provides the user agent.
 */
public final class HeartbeatController {
    public final Provider storageProvider;
    public final Provider userAgentProvider;

    public HeartbeatController(Provider storageProvider, Provider userAgentProvider) {
        this.storageProvider = storageProvider;
        this.userAgentProvider = userAgentProvider;
    }
}
