/*
 * Compose effect result that clears the owner's state to null when disposed.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.DisposableEffectResult;

public final class ReleaseDisposable implements DisposableEffectResult {
    public final DisposableOwner owner;

    public ReleaseDisposable(DisposableOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        // Runs when the effect leaves composition or restarts.
        this.owner.state.setValue(null);
    }
}
