/*
 * When the Compose effect leaves composition, releases the session first and then sets its active
 * state to false.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.DisposableEffectResult;

public final class FlagDisposable implements DisposableEffectResult {
    public final ActiveSession owner;

    public FlagDisposable(ActiveSession session) {
        this.owner = session;
    }

    @Override
    public final void dispose() {
        ActiveSession session = this.owner;
        session.release();
        session.active.setValue(Boolean.FALSE);
    }
}
