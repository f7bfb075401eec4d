/*
 * Disposable tied to a MapLayerHost owner whose dispose does nothing, so repeated calls have no
 * effect.
 */
package com.belretec.messenger.support;

public final class ScopedDisposable implements Disposable {
    public final MapLayerHost owner;

    public ScopedDisposable(MapLayerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        // Nothing to release.
    }
}
