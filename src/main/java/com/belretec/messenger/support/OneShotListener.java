/*
 * Wraps a ResultListener and stops forwarding results once markCalled has run.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotListener implements ResultListener {
    public final AtomicBoolean called = new AtomicBoolean(false);
    public final ResultListener delegate;

    public OneShotListener(@NonNull ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override // com.belretec.messenger.support.ResultListener
    public final void onResult(ResultEvent event) {
        // onResult never sets the flag itself, so results keep passing through until markCalled is
        // called. AtomicBoolean makes that call visible across threads.
        if (this.called.get()) {
            return;
        }
        this.delegate.onResult(event);
    }

    public final void markCalled() {
        this.called.set(true);
    }
}
