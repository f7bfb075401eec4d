/*
 * Base for components that register with a ComponentHost and initialize once: construction raises
 * the host's component count, and initialize runs the subclass hook and, unless the hook defers,
 * marks the component done and raises the host's initialized count.
 */
package com.belretec.messenger.support;

public abstract class AbstractInitializer extends HostedComponent {
    public boolean initialized;
    
    public AbstractInitializer(final ComponentHost block) {
        super(block);
        ((ComponentHost) this.callback).componentCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Subclasses that return true finish the initialization themselves
        if (!this.doInitialize()) {
            ((ComponentHost) this.callback).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public abstract boolean doInitialize();
}
