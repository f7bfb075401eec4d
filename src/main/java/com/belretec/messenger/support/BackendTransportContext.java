/*
 * The constructor fixes the backend name, extras and priority, and each getter returns its field
 * as stored.
 */
package com.belretec.messenger.support;

/**
 * A transport context as its builder makes it: backend name, extras and priority.
 */
public final class BackendTransportContext extends TransportContext {
    public final String backendName;
    /**
     * The extras array is stored and returned by reference, not copied, so a later change to the
     * caller's array shows here.
     */
    public final byte[] extras;
    public final Priority priority;

    public BackendTransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return this.backendName;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }
}
