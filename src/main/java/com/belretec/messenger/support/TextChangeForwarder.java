/*
 * Text watcher that pushes each new text value into a channel and ignores the before and after
 * hooks.
 */
package com.belretec.messenger.support;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeForwarder implements TextWatcher {

    public final ListViewModel listener;

    public TextChangeForwarder(ListViewModel listener) {
        this.listener = listener;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The listener must actually be a DelegatingChannel or the cast throws. trySend receives the
     * full current text on every change.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence seq, int i, int i2, int i3) {
        ((DelegatingChannel) this.listener).trySend(seq);
    }
}
