/*
 * Forwards text edits of a TextInputView to its change listener, calling beforeChange ahead of
 * each edit and afterChange once it is applied.
 */
package com.belretec.messenger.support;

import com.google.android.material.internal.TextWatcherAdapter;

import android.text.Editable;

public final class EditTextWatcher extends TextWatcherAdapter {

    public final TextInputView owner;

    public EditTextWatcher(TextInputView textInputView) {
        this.owner = textInputView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The listener is fetched on every call, so a listener swapped on the owner takes effect
        // at once.
        this.owner.getChangeListener().afterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.owner.getChangeListener().beforeChange();
    }
}
