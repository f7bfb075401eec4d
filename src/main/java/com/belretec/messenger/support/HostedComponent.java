/*
 * Ties each component to its host at construction; the reference cannot change afterwards.
 */
package com.belretec.messenger.support;

/**
 * A component of a component host; callback is the host it belongs to.
 */
public abstract class HostedComponent {
    public final Object callback;

    public HostedComponent(ComponentHost host) {
        this.callback = host;
    }
}
