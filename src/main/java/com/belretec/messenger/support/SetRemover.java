/*
 * A disposal callback that adds its stored value to the tracker's disposed collection when the
 * effect leaves composition.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.DisposableEffectResult;

public final class SetRemover implements DisposableEffectResult {
    public final DisposalTracker this$0;
    public final Object value;

    public SetRemover(DisposalTracker tracker, Object obj) {
        this.this$0 = tracker;
        this.value = obj;
    }

    @Override
    public final void dispose() {
        this.this$0.disposed.add(this.value);
    }
}
