/*
 * Adapts a LazyActionToggle to Disposable by forwarding dispose to the toggle's release method.
 */
package com.belretec.messenger.support;

/**
 * Disposing releases the wrapped toggle; every dispose call reaches release.
 */
public final class ToggleDisposableHandle implements Disposable {
    /**
     * Public and final, so callers can reach the toggle directly.
     */
    public final LazyActionToggle toggle;

    public ToggleDisposableHandle(LazyActionToggle lazyActionToggle) {
        this.toggle = lazyActionToggle;
    }

    @Override
    public final void dispose() {
        this.toggle.release();
    }
}
